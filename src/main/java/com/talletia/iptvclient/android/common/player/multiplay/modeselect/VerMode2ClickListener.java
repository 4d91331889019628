/*
 * Reports mode 2 to the vertical popup's listener, then closes the popup; with no listener set, a
 * tap neither reports nor closes.
 */
package com.talletia.iptvclient.android.common.player.multiplay.modeselect;

import android.view.View;

class VerMode2ClickListener implements View.OnClickListener {
    final ModeSelectVerPopWindow popWindow;

    VerMode2ClickListener(ModeSelectVerPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View v) {
        if (popWindow.listener != null) {
            popWindow.listener.onModeSelected(2);
            popWindow.dismiss();
        }
    }
}
