/*
 * Dialog button handler that leaves the movie detail screen: it pops the host activity's top
 * back-stack entry and then asks the activity to refresh, casting it to MainActivity to do so.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.mobile.MainActivity;

class BackStackPopListener implements DialogInterface.OnClickListener {
    final DetailMovieInfoFragment fragment;

    BackStackPopListener(DetailMovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.activity.getSupportFragmentManager().popBackStack();
        ((MainActivity) this.fragment.activity).refreshView();
    }
}
