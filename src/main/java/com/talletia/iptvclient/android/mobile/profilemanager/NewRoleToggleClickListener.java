/*
 * Toggles the password option on the new-role screen. The icon's selection and the visibility of
 * both password views always change together, and save reads that selection to decide whether to
 * send the password.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

import com.video.androidsdk.log.LogEx;

class NewRoleToggleClickListener implements View.OnClickListener {
    final ProfileManagerNewRoleFragment fragment;

    NewRoleToggleClickListener(ProfileManagerNewRoleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.enablePasswordIcon.isSelected()) {
            LogEx.d("ProfileManagerNewRoleFragment", "setSelected false");
            fragment.enablePasswordIcon.setSelected(false);
            // GONE removes both views from the layout rather than only hiding them.
            fragment.passwordLayout.setVisibility(View.GONE);
            fragment.newRolePasswordView.setVisibility(View.GONE);
        } else {
            LogEx.d("ProfileManagerNewRoleFragment", "setSelected true");
            fragment.enablePasswordIcon.setSelected(true);
            fragment.passwordLayout.setVisibility(View.VISIBLE);
            fragment.newRolePasswordView.setVisibility(View.VISIBLE);
        }
    }
}
