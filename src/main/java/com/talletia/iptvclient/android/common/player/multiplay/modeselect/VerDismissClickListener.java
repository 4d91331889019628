/*
 * Click handler that closes the vertical mode popup it holds; the popup attaches it to its whole
 * content view.
 */
package com.talletia.iptvclient.android.common.player.multiplay.modeselect;

import android.view.View;

class VerDismissClickListener implements View.OnClickListener {
    final ModeSelectVerPopWindow popWindow;

    /**
     * Holds the popup so that a tap can close it.
     */
    VerDismissClickListener(ModeSelectVerPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View v) {
        popWindow.dismiss();
    }
}
