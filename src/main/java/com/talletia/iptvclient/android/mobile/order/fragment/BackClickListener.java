/*
 * Back-button handler for order pages: when the fragment sits in a HostActivity the whole activity
 * finishes, otherwise the fragment's own pop() is called.
 */
package com.talletia.iptvclient.android.mobile.order.fragment;

import android.view.View;

import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.mobile.HostActivity;

class BackClickListener implements View.OnClickListener {
    final SupportFragment fragment;

    BackClickListener(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() instanceof HostActivity) {
            fragment.getActivity().finish();
        } else {
            fragment.pop();
        }
    }
}
