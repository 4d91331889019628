/*
 * Routes a back tap according to the settings fragment's host activity: MainActivity navigates
 * back within itself, while HostActivity is closed.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final com.talletia.fragmentlib.SupportFragment settingsFragment;

    BackClickListener(com.talletia.fragmentlib.SupportFragment settingsFragment1) {
        settingsFragment = settingsFragment1;
    }

    @Override
    public void onClick(View view) {
        // With any other host, or when the fragment is detached and getActivity() returns null,
        // neither instanceof check matches and the tap does nothing.
        if (settingsFragment.getActivity() instanceof com.talletia.iptvclient.android.mobile.MainActivity) {
            ((com.talletia.iptvclient.android.mobile.MainActivity) settingsFragment.getActivity()).goBack();
        } else if (settingsFragment.getActivity() instanceof com.talletia.iptvclient.android.mobile.HostActivity) {
            settingsFragment.getActivity().finish();
        }
    }
}
