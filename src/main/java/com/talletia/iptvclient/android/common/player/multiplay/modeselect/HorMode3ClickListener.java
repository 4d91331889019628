/*
 * Reports mode 3 to the horizontal popup's listener, then closes the popup; with no listener set,
 * a tap neither reports nor closes.
 */
package com.talletia.iptvclient.android.common.player.multiplay.modeselect;

import android.view.View;

class HorMode3ClickListener implements View.OnClickListener {
    final ModeSelectHorPopWindow popWindow;

    HorMode3ClickListener(ModeSelectHorPopWindow popWindow) {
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
