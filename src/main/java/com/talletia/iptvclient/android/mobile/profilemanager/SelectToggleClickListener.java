/*
 * Click handler that flips the enable-password toggle and shows or hides the password row and its
 * divider to match. Role "0" profiles cannot change it.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

import com.video.androidsdk.log.LogEx;

class SelectToggleClickListener implements View.OnClickListener {
    ProfileManagerUserFragment fragment;

    SelectToggleClickListener(ProfileManagerUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.roleId.equals("0")) {
            return;
        }
        // The selected state serves as the password flag. Message 10 and the info listener read it
        // to clear or label the password.
        if (fragment.enablePasswordImg.isSelected()) {
            LogEx.d("ProfileManagerUserFragment", "setSelected false");
            fragment.enablePasswordImg.setSelected(false);
            fragment.pwdLayout.setVisibility(View.GONE);
            fragment.enablePasswordDivider.setVisibility(View.GONE);
        } else {
            LogEx.d("ProfileManagerUserFragment", "setSelected true");
            fragment.enablePasswordImg.setSelected(true);
            fragment.pwdLayout.setVisibility(View.VISIBLE);
            fragment.enablePasswordDivider.setVisibility(View.VISIBLE);
        }
    }
}
