package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

/**
 * Only calls the fragment's fetchProfiles.
 */
class NewRoleListClickListener implements View.OnClickListener {
    final ProfileManagerNewRoleFragment fragment;

    NewRoleListClickListener(ProfileManagerNewRoleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fetchProfiles();
    }
}
