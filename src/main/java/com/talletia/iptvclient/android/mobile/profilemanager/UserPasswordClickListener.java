/*
 * Opens the host activity on its password page, passing the profile code and oldPassword in a
 * Bundle; the click is ignored while profileCode is null.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.view.View;

class UserPasswordClickListener implements View.OnClickListener {
	final ProfileManagerUserFragment fragment;

	UserPasswordClickListener(ProfileManagerUserFragment filter) {
		fragment = filter;
	}

	@Override
	public void onClick(View view) {
		if (fragment.profileCode != null) {
			Bundle bundle = new Bundle();
			bundle.putString("pwdcc", fragment.profileCode);
			bundle.putString("oldpassword", fragment.oldPassword);
			bundle.putString("fragmenttype", "password");
			fragment.startHostActivity(bundle);
		}
	}
}
