package com.talletia.remoteclientsdk.voice.panel;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyListener implements DialogInterface.OnKeyListener {
    final AsrPanel panel;

    KeyListener(AsrPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            dialog.cancel();
        }
        // Returns true only for back, so other keys reach the dialog and the system.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
