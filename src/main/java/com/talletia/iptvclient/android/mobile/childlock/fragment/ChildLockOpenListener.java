package com.talletia.iptvclient.android.mobile.childlock.fragment;

import android.view.View;

import com.talletia.fragmentlib.SupportFragment;

/** A row of the child-lock pages: opens the HostActivity page of its type. */
class ChildLockOpenListener implements View.OnClickListener {
    final SupportFragment fragment;
    final String type;

    ChildLockOpenListener(SupportFragment fragment, String type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        fragment.startInHostActivity(type, null);
    }
}
