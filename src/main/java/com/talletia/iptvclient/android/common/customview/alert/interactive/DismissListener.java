/*
 * Dismisses the dialog's popup window when the view it is attached to is clicked.
 */
package com.talletia.iptvclient.android.common.customview.alert.interactive;

import android.view.View;

class DismissListener implements View.OnClickListener {
        DismissListener(KeyboardUtil dialog) {
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
            dialog.popupWindow.dismiss();
        }

        final KeyboardUtil dialog;
    }
