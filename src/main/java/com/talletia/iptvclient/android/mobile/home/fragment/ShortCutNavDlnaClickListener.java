/*
 * Opens STBMgrFragment from the shortcut panel through ShortCutNavFragment.openFragment, with
 * isSideMenu set to false. When the DlnaFlag property reads "0", a logged-in user is required. A
 * logged-out user gets the login dialog instead, subject to the frequency check. Any other value
 * opens the fragment without checking login.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.os.Bundle;
import android.view.View;

import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.dlna.stb.fragment.STBMgrFragment;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

class ShortCutNavDlnaClickListener implements View.OnClickListener {
    final ShortCutNavFragment fragment;

    ShortCutNavDlnaClickListener(ShortCutNavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // equals is called directly on the property value, so readPropertie must return a non-null
        // string here.
        if (ConfigMgr.readPropertie("DlnaFlag").equals("0")) {
            if (LoginManager.isLoggedIn()) {
                STBMgrFragment frag = new STBMgrFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSideMenu", false);
                frag.setArguments(bundle);
                ShortCutNavFragment.openFragment(fragment, frag);
            } else if (!NetworkUtil.isOperateTooFrequent()) {
                AlertDialogs.showLoginDialog(fragment.activity, false);
            }
        } else {
            // This branch builds the same fragment with the same arguments as the logged-in branch
            // above.
            STBMgrFragment frag = new STBMgrFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSideMenu", false);
            frag.setArguments(bundle);
            ShortCutNavFragment.openFragment(fragment, frag);
        }
    }
}
