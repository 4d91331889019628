/*
 * Handles the back button on the HD movie detail screen according to its host. Inside MainActivity
 * it returns to the home view. Inside HostActivity it finishes the activity. In any other activity
 * a click does nothing.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;

class DetailMovieHdBackClickListener implements View.OnClickListener {
    final DetailMovieFragment_HD fragment;

    DetailMovieHdBackClickListener(DetailMovieFragment_HD detailMovieFragment_HD) {
        this.fragment = detailMovieFragment_HD;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() instanceof MainActivity) {
            fragment.backToHome();
        } else if (fragment.getActivity() instanceof HostActivity) {
            fragment.getActivity().finish();
        }
    }
}
