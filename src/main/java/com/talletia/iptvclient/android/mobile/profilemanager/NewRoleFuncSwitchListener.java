/*
 * Flips the recordings icon's selection on each tap. Save later sends funcswitch "2" when the icon
 * is selected and "0" when it is not.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

class NewRoleFuncSwitchListener implements View.OnClickListener {
    final ProfileManagerNewRoleFragment fragment;

    NewRoleFuncSwitchListener(ProfileManagerNewRoleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.recordingsIcon.setSelected(!fragment.recordingsIcon.isSelected());
    }
}
