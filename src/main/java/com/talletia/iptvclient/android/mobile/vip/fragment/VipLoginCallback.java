/*
 * Runs when the fragment's enter animation ends: it refreshes the login state and then requests
 * the VIP movie list, so loading waits until the transition has finished.
 */
package com.talletia.iptvclient.android.mobile.vip.fragment;

import com.talletia.fragmentlib.helper.FragmentHelperCallback;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

class VipLoginCallback implements FragmentHelperCallback {
    final VipMemberFragment fragment;

    VipLoginCallback(VipMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd() {
        LoginManager.getInstance().refresh();
        fragment.loadVipMovies();
    }
}
