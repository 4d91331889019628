/*
 * Flips the password-check view's selected state on each click and shows or hides the password
 * layout and its divider to match, so the three always change together. A family id of exactly "0"
 * blocks the toggle entirely.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

import com.video.androidsdk.log.LogEx;

class ProfileRoleToggleListener implements View.OnClickListener {
    final ProfileManagerDetailFragment fragment;

    ProfileRoleToggleListener(ProfileManagerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        LogEx.d("ProfileManagerDetailFragment", "mProfileroleid is:" + fragment.familyId);
        if ("0".equals(fragment.familyId))
            return;

        // The view's selected state, not a checked state, is what records whether password
        // checking is on.
        if (fragment.enablePasswordCheck.isSelected()) {

            LogEx.d("ProfileManagerDetailFragment", "setSelected false");
            fragment.enablePasswordCheck.setSelected(false);

            fragment.passwordLayout.setVisibility(View.GONE);
            fragment.enablePasswordDivider.setVisibility (View.GONE);
        } else {


            LogEx.d("ProfileManagerDetailFragment", "setSelected true");
            fragment.enablePasswordCheck.setSelected(true);

            fragment.passwordLayout.setVisibility(View.VISIBLE);
            fragment.enablePasswordDivider.setVisibility (View.VISIBLE);
        }
    }
}
