/*
 * Click handler on the profile select fragment whose only effect is hiding the fragment's popup.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

class ProfileSelectCloseListener implements View.OnClickListener {
    final ProfileSeletectFragment fragment;

    ProfileSelectCloseListener(ProfileSeletectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.hidePopup();
    }
}
