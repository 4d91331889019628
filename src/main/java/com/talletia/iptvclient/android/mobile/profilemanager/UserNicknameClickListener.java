/*
 * Opens the host activity on its nickname page with the profile code and nickname. The click does
 * nothing without a profileCode, or when roleId is "0".
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.view.View;

class UserNicknameClickListener implements View.OnClickListener {
	final ProfileManagerUserFragment fragment;

	UserNicknameClickListener(ProfileManagerUserFragment filter) {
		fragment = filter;
	}
	
	@Override
	public void onClick(View view) {
		if ((fragment.profileCode != null) && (!(fragment.roleId.equals("0")))) {
			Bundle bundle = new Bundle();
			bundle.putInt("num2", 3);
			bundle.putString("nicknamecc", fragment.profileCode);
			bundle.putString("nickname", fragment.nickname);
			bundle.putString("fragmenttype", "nickname");
			fragment.startHostActivity(bundle);
		}
	}
}
