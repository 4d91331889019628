/*
 * Reports mode 3 to the vertical popup's listener, then closes the popup; with no listener set, a
 * tap neither reports nor closes.
 */
package com.talletia.iptvclient.android.common.player.multiplay.modeselect;

import android.view.View;

class VerMode3ClickListener implements View.OnClickListener {
    final ModeSelectVerPopWindow popWindow;

    VerMode3ClickListener(ModeSelectVerPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View v) {
        if (popWindow.listener != null) {
            popWindow.listener.onModeSelected(3);
            popWindow.dismiss();
        }
    }
}
