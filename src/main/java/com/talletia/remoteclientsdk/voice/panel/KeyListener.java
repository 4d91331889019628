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
        // Returns true for every key, so the dialog consumes all keys, not only back.
        return true;
    }
}
