/*
 * Turns VDHLayout's open, select and close callbacks for player fragments into calls on the
 * activity's playController.
 */
package com.talletia.iptvclient.android.common.player.multiplay.activity;

import com.talletia.iptvclient.android.common.player.fragment.SinglePlayerFragment;
import com.talletia.iptvclient.android.common.player.multiplay.VDHLayout;

class VdhLayoutHandler implements VDHLayout.VDHLayoutListener {
    final MultiPlayActivity activity;

    VdhLayoutHandler(MultiPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentClosed(SinglePlayerFragment fragment) {
        // The closed fragment is not passed on; the controller is only told that a player closed.
        activity.playController.onPlayerClosed();
    }

    @Override
    public void onFragmentSelected(SinglePlayerFragment fragment) {
        // The controller is asked to select the fragment before it is notified of the selection;
        // these two calls keep that order.
        activity.playController.selectPlayer(fragment);
        activity.playController.onPlayerSelected(fragment);
    }

    @Override
    public void onFragmentOpened(SinglePlayerFragment fragment) {
        activity.playController.onPlayerOpened(fragment);
    }
}
