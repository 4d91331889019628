/*
 * Opens the host activity on its highlight page, passing the profile code and highlightCc in a
 * Bundle; nothing happens until the fragment's profileCode is set.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.view.View;

class UserHighlightClickListener implements View.OnClickListener {
	final ProfileManagerUserFragment fragment;

	UserHighlightClickListener(ProfileManagerUserFragment filter) {
		fragment = filter;
	}
	
	@Override
	public void onClick(View view) {
		if (fragment.profileCode != null) {
			Bundle bundle = new Bundle();
			bundle.putString("profilecode", fragment.profileCode);
			bundle.putString("highlightcc", fragment.highlightCc);
			bundle.putString("fragmenttype", "highlight");
			fragment.startHostActivity(bundle);
		}
	}
}
