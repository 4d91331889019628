/*
 * Opens the VIP movies list: each click builds a new ViewMoreVideosFragment whose arguments carry
 * the column code from the UiFrameConfig "VIP_Column" value and a localized column name, then asks
 * the owning VipMemberFragment to open it.
 */
package com.talletia.iptvclient.android.mobile.vip.fragment;

import android.os.Bundle;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.vod.fragment.ViewMoreVideosFragment;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

/** Movies column click in VIP list. */
class MoviesClickListener implements View.OnClickListener {
    final VipMemberFragment fragment;
    MoviesClickListener(VipMemberFragment f) { fragment = f; }
    @Override
    public void onClick(View v) {
        ViewMoreVideosFragment more = new ViewMoreVideosFragment();
        Bundle b = new Bundle();
        // Bundle keys match exactly, so the receiving fragment has to read "Columncode" and
        // "Columnname" with this same spelling.
        b.putString("Columncode",
                UiFrameConfig.getValue("VIP_Column"));
        b.putString("Columnname",
                StringResolver.getString(R.string.vip_product_movies));
        more.setArguments(b);
        fragment.openFragment(more);
    }
}
