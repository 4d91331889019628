/*
 * On click, sets rToggleState to the inverse of rToggle: "0" gives "1", and any other non-empty
 * value gives "0". A null or empty rToggle leaves the state unchanged. Repeated clicks repeat the
 * same result because only the state is written.
 */
package com.talletia.iptvclient.android.common.customview.alert.interactive;

import android.text.TextUtils;
import android.view.View;

class ToggleRListener implements View.OnClickListener {
        ToggleRListener(KeyboardUtil dialog) {
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(dialog.rToggle)) {
                if (dialog.rToggle != null &&"0".equals(dialog.rToggle)) {
                    dialog.rToggleState = "1";
                } else {
                    dialog.rToggleState = "0";
                }
            }
        }

        final KeyboardUtil dialog;
    }
