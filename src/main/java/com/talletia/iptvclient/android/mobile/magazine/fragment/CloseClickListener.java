package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

import com.talletia.fragmentlib.SupportFragment;

/**
 * The close button of the programme-adding pages: closes the host activity without adding.
 */
class CloseClickListener implements View.OnClickListener {
    final SupportFragment fragment;

    CloseClickListener(SupportFragment fragment) {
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
