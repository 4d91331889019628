/*
 * Copies the dialog's switchValueA and switchValueB into switchStateA and switchStateB when the
 * two values form a complementary pair.
 */
package com.talletia.iptvclient.android.common.customview.alert.interactive;

import android.text.TextUtils;
import android.view.View;

class SwitchPairListener implements View.OnClickListener {
        SwitchPairListener(KeyboardUtil dialog) {
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
            // Only the pairs A="1",B="0" and A="0",B="1" change the states. An empty value or any
            // other combination, such as both "1", leaves both states as they were.
            if (!TextUtils.isEmpty(dialog.switchValueA) && !TextUtils.isEmpty(dialog.switchValueB)) {
                if (dialog.switchValueB != null && dialog.switchValueA != null
                        && dialog.switchValueA.equals("1")
                        && dialog.switchValueB.equals("0")) {
                    dialog.switchStateA = "1";
                    dialog.switchStateB = "0";
                } else if (dialog.switchValueB != null && dialog.switchValueA != null
                        && dialog.switchValueA.equals("0")
                        && dialog.switchValueB.equals("1")) {
                    dialog.switchStateA = "0";
                    dialog.switchStateB = "1";
                }
            }

        }

        final KeyboardUtil dialog;
    }
