/*
 * Handles a back-button tap by checking which activity hosts the fragment. Inside MainActivity the
 * fragment is popped, inside HostActivity the whole activity is finished, and under any other
 * activity the tap does nothing.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.util.Log;
import android.view.View;

import com.talletia.fragmentlib.SupportFragment;

import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;

class BackClickListener implements View.OnClickListener {
    final SupportFragment fragment;

    BackClickListener(SupportFragment terminalBindingFragment) {
        super();
        this.fragment = terminalBindingFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() instanceof MainActivity) {
            Log.d(fragment.getClass().getSimpleName(), "back button onclick MainActivity");
            fragment.pop();
        } else if (fragment.getActivity() instanceof HostActivity) {
            Log.d(fragment.getClass().getSimpleName(), "back button onclick HostActivity");
            fragment.getActivity().finish();
        }
    }
}
