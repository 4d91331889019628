/*
 * Runs the same login, binding and device checks as the multi-screen item. Once all pass, it
 * requests the set-top box's "currentscene" config, tagged with a fresh sequence number, and lets
 * SceneResponseCallback open the play list from the reply.
 */
package com.talletia.iptvclient.android.mobile.home.cast;

import android.view.View;

import com.video.androidsdk.cast.SDKCastMgr;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

class PlayListClickListener implements View.OnClickListener {

    final MenuPopupWindow owner;

    PlayListClickListener(MenuPopupWindow menu) {
        this.owner = menu;
    }

    @Override
    public void onClick(View v) {
        if (!LoginManager.isLoggedIn()) {
            // A throttled click while logged out does nothing, and the menu stays open.
            if (!NetworkUtil.isOperateTooFrequent()) {
                AlertDialogs.showLoginDialog(owner.activity, false);
                owner.dismiss();
            }
        } else if (owner.isDlnaBindRequired()) {
            owner.showBindDialog();
        } else if (DlnaManager.getInstance().getCurrentDevice() == null) {
            owner.showDlnaMenu();
        } else {
            // The menu is dismissed once getSTBConfig returns; the callback posts its own
            // FragmentOpenEvent and does not touch the menu.
            SDKCastMgr.getInstance().getSTBConfig(owner.nextSequence(), "currentscene", new SceneResponseCallback(this));
            owner.dismiss();
        }
    }
}
