/*
 * When the fragment helper reports the fragment ready, posts DelayedRefreshRunnable with a 10 ms
 * delay on the Looper of the thread that calls onFragmentReady.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.os.Handler;

import com.talletia.fragmentlib.helper.FragmentHelperCallback;

class DelayedRefreshCallback implements FragmentHelperCallback {
    final DownloadNewFragment fragment;

    DelayedRefreshCallback(DownloadNewFragment downloadNewFragment) {
        this.fragment = downloadNewFragment;
    }

    @Override
    public void onFragmentReady() {
        new Handler().postDelayed(new DelayedRefreshRunnable(this), 10);
    }
}
