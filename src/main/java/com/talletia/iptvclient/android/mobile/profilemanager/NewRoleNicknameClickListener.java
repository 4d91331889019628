/*
 * Opens the host activity on the "managernickname" screen, passing "num2" set to 1 and the
 * fragment's current nickname.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.view.View;

class NewRoleNicknameClickListener implements View.OnClickListener {
    final ProfileManagerNewRoleFragment fragment;

    NewRoleNicknameClickListener(ProfileManagerNewRoleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle nickname = new Bundle();
        nickname.putInt("num2", 1);
        nickname.putString("nickname", fragment.nickname);
        nickname.putString("fragmenttype", "managernickname");
        fragment.startHostActivity(nickname);
    }
}
