/*
 * Back-button handler for HomeMoreFragment whose action depends on the activity hosting the
 * fragment.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;

class HomeMoreBackClickListener implements View.OnClickListener {

    final HomeMoreFragment fragment;

    HomeMoreBackClickListener(HomeMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Inside MainActivity the fragment steps back through goBack; inside HostActivity the
        // whole activity is finished; any other host, or no activity, makes the click do nothing.
        if (fragment.getActivity() instanceof MainActivity) {
            fragment.goBack();
        } else if (fragment.getActivity() instanceof HostActivity) {
            fragment.getActivity().finish();
        }
    }
}
