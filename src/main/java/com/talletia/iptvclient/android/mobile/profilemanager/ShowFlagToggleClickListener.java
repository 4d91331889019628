/*
 * Click handler that flips the recordings image's selected state, only for role "0" profiles;
 * other roles leave it unchanged. Only the view's state changes, and no request is sent from here.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

class ShowFlagToggleClickListener implements View.OnClickListener {
    ProfileManagerUserFragment fragment;

    ShowFlagToggleClickListener(ProfileManagerUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.roleId.equals("0")) {
            if (fragment.recordingsImg.isSelected()) {
                fragment.recordingsImg.setSelected(false);
            } else {
                fragment.recordingsImg.setSelected(true);
            }
        }
    }
}
