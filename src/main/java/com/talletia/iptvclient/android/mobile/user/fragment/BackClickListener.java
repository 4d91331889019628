package com.talletia.iptvclient.android.mobile.user.fragment;

import android.util.Log;
import android.view.View;

import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;

class BackClickListener implements View.OnClickListener {
    final TerminalBindingFragmentNew fragment;

    BackClickListener(TerminalBindingFragmentNew terminalBindingFragment) {
        super();
        this.fragment = terminalBindingFragment;
    }

    /**
     * In MainActivity the fragment goes back within the activity, while in HostActivity the whole
     * activity closes. Any other host does nothing.
     */
    @Override
    public void onClick(View view) {
        if (fragment.getActivity() instanceof MainActivity) {
            Log.d(fragment.logTag, "back button onclick MainActivity");
            fragment.pop();
        } else if (fragment.getActivity() instanceof HostActivity) {
            Log.d(fragment.logTag, "back button onclick HostActivity");
            fragment.getActivity().finish();
        }
    }
}
