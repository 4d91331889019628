/*
 * Handles the multi-screen item by checking login, then STB binding, then a selected DLNA device,
 * and prompting for the first one missing. Once all hold, it clears the shared multi-play list and
 * opens XingMultiPlayActivity.
 */
package com.talletia.iptvclient.android.mobile.home.cast;

import android.content.Intent;
import android.view.View;

import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayManager;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.xingmultiplay.activity.XingMultiPlayActivity;

class MultiScreenClickListener implements View.OnClickListener {

    final MenuPopupWindow owner;

    MultiScreenClickListener(MenuPopupWindow menu) {
        this.owner = menu;
    }

    @Override
    public void onClick(View v) {
        if (!LoginManager.isLoggedIn()) {
            // If operations are too frequent, the click does nothing at all; otherwise the login
            // dialog appears and the menu closes.
            if (!NetworkUtil.isOperateTooFrequent()) {
                AlertDialogs.showLoginDialog(owner.activity, false);
                owner.dismiss();
            }
        } else if (owner.isDlnaBindRequired()) {
            // The bind prompt and the device picker leave the menu open; only the login and launch
            // paths dismiss it.
            owner.showBindDialog();
        } else if (DlnaManager.getInstance().getCurrentDevice() == null) {
            owner.showDlnaMenu();
        } else {
            // Clearing before launch means XingMultiPlayActivity starts from an empty shared play
            // list.
            MultiPlayManager.getInstance().getPlayList().clear();
            Intent xingPlayIntent = new Intent(owner.activity, XingMultiPlayActivity.class);
            owner.activity.startActivity(xingPlayIntent);
            owner.dismiss();
        }
    }
}
