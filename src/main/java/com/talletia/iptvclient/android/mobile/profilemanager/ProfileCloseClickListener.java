/*
 * Closes the profile manager screen: saveAndExit runs first, then the activity finishes; when the
 * fragment is detached, getActivity is null and the click does nothing.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

class ProfileCloseClickListener implements View.OnClickListener {
	final ProfileManagerUserFragment fragment;

	ProfileCloseClickListener(ProfileManagerUserFragment paramProfileManagerUserFragment) {
		fragment = paramProfileManagerUserFragment;
	}

	@Override
	public void onClick(View paramView) {
		if (fragment.getActivity() != null) {
			fragment.saveAndExit();
			fragment.getActivity().finish();
		}
	}
}
