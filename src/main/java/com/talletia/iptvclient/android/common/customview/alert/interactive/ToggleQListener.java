/*
 * On click, sets qToggleState to the inverse of qToggle: "0" gives "1", and any other non-empty
 * value gives "0". A null or empty qToggle leaves the state alone. Since qToggle itself is not
 * changed, repeated clicks give the same state.
 */
package com.talletia.iptvclient.android.common.customview.alert.interactive;

import android.text.TextUtils;
import android.view.View;

class ToggleQListener implements View.OnClickListener {
        ToggleQListener(KeyboardUtil dialog) {
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(this.dialog.qToggle)) {
                if (dialog.qToggle != null && dialog.qToggle.equals("0")) {
                    dialog.qToggleState = "1";
                } else {
                    dialog.qToggleState = "0";
                }
            }
        }

        final KeyboardUtil dialog;
    }
