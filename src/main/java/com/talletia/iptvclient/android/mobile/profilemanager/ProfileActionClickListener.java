/*
 * Click handler that opens the fragment's photo popup through showHeadPopup.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

class ProfileActionClickListener implements View.OnClickListener {
    ProfileManagerUserFragment fragment;

    ProfileActionClickListener(ProfileManagerUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showHeadPopup();
    }
}
