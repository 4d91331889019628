/*
 * Handles a back tap for the owning series fragment. Inside a MainActivity it asks the fragment to
 * go back, and inside a HostActivity it finishes the whole activity.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;

class BackClickListener implements  View.OnClickListener{
	private final DetailSeriesFragment_HD owner;
	BackClickListener(DetailSeriesFragment_HD hd) {
		owner = hd;
    }
    @Override
    public void onClick(View v) {
        // 返回
        if (owner.getActivity() instanceof MainActivity) {
        	owner.goBack();
        } else if (owner.getActivity() instanceof HostActivity) {
            // Any other host activity type gets no response to the tap.
            owner.getActivity().finish();
        }
    }
}
