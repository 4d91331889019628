package com.talletia.iptvclient.android.mobile.childlock.fragment;

import android.view.View;

import com.talletia.fragmentlib.SupportFragment;

/** The back icon of the child-lock pages: closes the host page. */
class ChildLockBackListener implements View.OnClickListener {
    final SupportFragment fragment;

    ChildLockBackListener(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
