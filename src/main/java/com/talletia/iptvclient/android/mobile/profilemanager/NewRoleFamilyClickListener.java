/*
 * Opens the host activity on the "managerfamilyid" screen with "fmid" set to 1. It passes the role
 * id and the comma-terminated name and id lists built from the init data; for example, a Kids role
 * with id 3 gives "Kids," and "3,".
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.view.View;

class NewRoleFamilyClickListener implements View.OnClickListener {
    final ProfileManagerNewRoleFragment fragment;

    NewRoleFamilyClickListener(ProfileManagerNewRoleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle familyid = new Bundle();
        familyid.putInt("fmid", 1);
        familyid.putString("profileroleid", fragment.roleId);
        familyid.putString("fmidnamearray", fragment.nameBuffer.toString());
        familyid.putString("fmididarray", fragment.ratingBuffer.toString());
        familyid.putString("fragmenttype", "managerfamilyid");
        fragment.startHostActivity(familyid);
    }
}
