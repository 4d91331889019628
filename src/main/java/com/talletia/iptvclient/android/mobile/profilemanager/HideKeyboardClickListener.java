/*
 * Click listener whose only job is hiding the soft keyboard for the tapped view's window, using
 * the input method service of the fragment's activity.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener implements View.OnClickListener {
	final ProfilePwdFragment fragment;

	HideKeyboardClickListener(ProfilePwdFragment pwdFragment) {
		fragment = pwdFragment;
	}
	
	@Override
	public void onClick(View view) {
		((InputMethodManager) fragment.activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
