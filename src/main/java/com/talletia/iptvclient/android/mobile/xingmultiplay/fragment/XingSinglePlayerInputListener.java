/*
 * Handles a dialog button press by closing the InputDialog and then asking the owning
 * XingSinglePlayerFragment to hide the soft keyboard for the given text field, using the context
 * it was built with.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;

class XingSinglePlayerInputListener implements DialogInterface.OnClickListener {
    final XingSinglePlayerFragment fragment;
    final InputDialog dialog;
    final EditText input;
    final Context context;

    XingSinglePlayerInputListener(XingSinglePlayerFragment fragment, InputDialog dialog, EditText input, Context context) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.input = input;
        this.context = context;
    }

    /**
     * The button index is ignored, so any button this listener is attached to does the same thing:
     * dismiss first, then hide the keyboard.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
        XingSinglePlayerFragment.hideSoftInput(this.fragment, input, context);
    }
}
