/*
 * Opens the host activity on its theme page, passing the profile code and the current theme under
 * "color"; the click is ignored while profileCode is null.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.view.View;

class UserThemeClickListener implements View.OnClickListener {
	final ProfileManagerUserFragment fragment;

	UserThemeClickListener(ProfileManagerUserFragment filter) {
		fragment = filter;
	}

	@Override
	public void onClick(View view) {
		if (fragment.profileCode != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("num3", 3);
			bundle.putString("profilecode", fragment.profileCode);
			bundle.putString("color", fragment.theme);
			bundle.putString("fragmenttype", "theme");
			fragment.startHostActivity(bundle);
		}
	}
}
