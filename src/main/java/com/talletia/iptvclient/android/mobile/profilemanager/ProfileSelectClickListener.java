/*
 * Click handler that opens the profile selection screen in the host activity with the current
 * profile code and fragment type "select". Nothing happens until a profile code is set.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.view.View;

class ProfileSelectClickListener implements View.OnClickListener {
    ProfileManagerUserFragment fragment;

    ProfileSelectClickListener(ProfileManagerUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.profileCode != null) {
            Bundle bundle = new Bundle();
            bundle.putString("profilecode", fragment.profileCode);
            bundle.putString("fragmenttype", "select");
            fragment.startHostActivity(bundle);
        }
    }
}
