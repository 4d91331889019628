/*
 * Reports mode 1 to the horizontal popup's listener, then closes the popup; with no listener set,
 * a tap neither reports nor closes.
 */
package com.talletia.iptvclient.android.common.player.multiplay.modeselect;

import android.view.View;

class HorMode1ClickListener implements View.OnClickListener {
    final ModeSelectHorPopWindow popWindow;

    HorMode1ClickListener(ModeSelectHorPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View v) {
        if (popWindow.listener != null) {
            popWindow.listener.onModeSelected(1);
            popWindow.dismiss();
        }
    }
}
