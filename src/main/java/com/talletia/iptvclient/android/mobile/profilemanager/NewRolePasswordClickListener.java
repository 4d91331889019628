/*
 * Opens the host activity on the "managercreatepassword" screen. The bundle carries only the
 * fragment type and no existing password value.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.view.View;

class NewRolePasswordClickListener implements View.OnClickListener {
    final ProfileManagerNewRoleFragment fragment;

    NewRolePasswordClickListener(ProfileManagerNewRoleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle createpass = new Bundle();
        createpass.putString("fragmenttype", "managercreatepassword");
        fragment.startHostActivity(createpass);
    }
}
