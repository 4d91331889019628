/*
 * Watches a password field. On the first edit while confirmButton is disabled, it enables the
 * button and replaces the hint. Once the button is enabled, further edits change nothing, and the
 * other two callbacks are empty.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.text.Editable;
import android.text.TextWatcher;

import com.ahmobile.android.tvclient.R;

class PwdTextWatcher implements TextWatcher {
	final ProfilePwdFragment fragment;
	
	PwdTextWatcher(ProfilePwdFragment pwdFragment) {
		fragment = pwdFragment;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		if (!fragment.confirmButton.isEnabled()) {
			fragment.confirmButton.setEnabled(true);
			String hint = fragment.getString(R.string.profile_empty_password_always_hint);
			fragment.hintText.setText(hint);
		}
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		
	}
}
