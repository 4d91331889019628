/*
 * Handles the back button of the skin screen according to its host. Inside MainActivity it uses
 * the fragment's own back navigation. Inside HostActivity it finishes that activity. Under any
 * other activity, or none, it does nothing.
 */
package com.talletia.iptvclient.android.mobile.theme;

import android.view.View;

import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;

class BackClickListener implements View.OnClickListener {
    final SwitchSkinFragment switchSkinFragment;

    BackClickListener(SwitchSkinFragment fragment) {
        this.switchSkinFragment = fragment;
    }

    @Override  // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.switchSkinFragment.getActivity() instanceof MainActivity) {
            this.switchSkinFragment.navigateBack();
        } else if (this.switchSkinFragment.getActivity() instanceof HostActivity) {
            this.switchSkinFragment.getActivity().finish();
        }
    }
}
