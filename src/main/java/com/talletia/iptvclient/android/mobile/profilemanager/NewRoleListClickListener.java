/*
 * Holds only the fragment reference and passes every click to the fragment's showPhotoPopup
 * method.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

/**
 * Opens the photo popup.
 */
class NewRoleListClickListener implements View.OnClickListener {
    final ProfileManagerNewRoleFragment fragment;

    NewRoleListClickListener(ProfileManagerNewRoleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPhotoPopup();
    }
}
