package com.talletia.iptvclient.android.common.update;

import android.view.View;

import com.talletia.iptvclient.android.mobile.HostActivity;

/**
 * Leaves the version page: a HostActivity that hosts only this page closes, elsewhere the page is
 * popped.
 */
class VersionBackClickListener implements View.OnClickListener {
    final VersionUpdateFragment fragment;

    VersionBackClickListener(VersionUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.getActivity() instanceof HostActivity) {
            this.fragment.getActivity().finish();
        } else {
            this.fragment.pop();
        }
    }
}
