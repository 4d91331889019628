/*
 * Closes the new-role screen by finishing its host. A MainActivity host is finished through the
 * stored activity reference, and a HostActivity host through getActivity(); under any other host
 * the click does nothing.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;

class NewRoleCloseClickListener implements View.OnClickListener {
    final ProfileManagerNewRoleFragment fragment;

    NewRoleCloseClickListener(ProfileManagerNewRoleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() instanceof MainActivity) {
            fragment.activity.finish();
        } else if (fragment.getActivity() instanceof HostActivity) {
            fragment.getActivity().finish();
        }
    }

}
