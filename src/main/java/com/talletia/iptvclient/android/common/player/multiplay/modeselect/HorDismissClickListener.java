/*
 * Click handler that closes the horizontal mode popup it holds; the popup attaches it to its whole
 * content view.
 */
package com.talletia.iptvclient.android.common.player.multiplay.modeselect;

import android.view.View;

class HorDismissClickListener implements View.OnClickListener {
    final ModeSelectHorPopWindow popWindow;

    /**
     * Holds the popup so that a tap can close it.
     */
    HorDismissClickListener(ModeSelectHorPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View v) {
        popWindow.dismiss();
    }
}
