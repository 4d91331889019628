package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

import com.talletia.fragmentlib.SupportFragment;

/**
 * The title bar's back button of a magazine page: closes the host activity.
 */
class BackButtonClickListener implements View.OnClickListener {
    final SupportFragment fragment;

    BackButtonClickListener(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideSoftInput();
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
