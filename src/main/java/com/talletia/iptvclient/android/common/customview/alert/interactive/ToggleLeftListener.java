/*
 * On click, sets leftToggleState to the inverse of leftToggle: "0" gives "1", and any other
 * non-empty value gives "0". A null or empty leftToggle leaves the state unchanged. Because it
 * reads leftToggle rather than the state, repeated clicks give the same result.
 */
package com.talletia.iptvclient.android.common.customview.alert.interactive;

import android.text.TextUtils;
import android.view.View;

class ToggleLeftListener implements View.OnClickListener {
        ToggleLeftListener(KeyboardUtil dialog) {
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v){
            if (!TextUtils.isEmpty(dialog.leftToggle)) {
                if (dialog.leftToggle.equals("0")) {
                    dialog.leftToggleState = "1";
                } else {
                    dialog.leftToggleState = "0";
                }
            }
        }

        final KeyboardUtil dialog;
    }
