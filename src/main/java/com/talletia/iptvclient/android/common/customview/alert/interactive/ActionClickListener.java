/*
 * Forwards a click on the view it is attached to into the dialog's performAction method and keeps
 * no state of its own.
 */
package com.talletia.iptvclient.android.common.customview.alert.interactive;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
        ActionClickListener(KeyboardUtil dialog) {
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
            dialog.performAction();
        }

        final KeyboardUtil dialog;
    }
