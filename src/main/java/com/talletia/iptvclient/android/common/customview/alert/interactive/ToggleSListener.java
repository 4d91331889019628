/*
 * On click, sets toggleSState to the inverse of toggleS: "0" gives "1", and any other non-empty
 * value gives "0". A null or empty toggleS leaves the state unchanged, and repeated clicks give
 * the same result.
 */
package com.talletia.iptvclient.android.common.customview.alert.interactive;

import android.text.TextUtils;
import android.view.View;

class ToggleSListener implements View.OnClickListener {
        ToggleSListener(KeyboardUtil dialog) {
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(dialog.toggleS)) {
                if (dialog.toggleS.equals("0")) {
                    dialog.toggleSState = "1";
                } else {
                    dialog.toggleSState = "0";
                }
            }
        }

        final KeyboardUtil dialog;
    }
