/*
 * Each click creates a MobileWebFragment whose only argument is a fixed "FragmentType" string
 * naming the VIP service page, and asks the owning VipMemberFragment to open it.
 */
package com.talletia.iptvclient.android.mobile.vip.fragment;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.mobile.webview.fragment.MobileWebFragment;

/** Opens the VIP service web page. */
class VipServiceClickListener implements View.OnClickListener {
    final VipMemberFragment fragment;
    VipServiceClickListener(VipMemberFragment f) { fragment = f; }
    @Override
    public void onClick(View v) {
        MobileWebFragment web = new MobileWebFragment();
        Bundle b = new Bundle();
        b.putString("FragmentType", "AHMobile_VIP_Service");
        web.setArguments(b);
        fragment.openFragment(web);
    }
}
