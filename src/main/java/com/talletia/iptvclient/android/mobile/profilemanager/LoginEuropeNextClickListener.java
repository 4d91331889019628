/*
 * Starts a login from the fragment's form. It copies the account and password text into fragment
 * fields and sets pendingRedirect to "1". It stores the remember checkbox as "1" or "0" in
 * loginPrefs, sets loginState to 1, then calls login.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

class LoginEuropeNextClickListener implements View.OnClickListener {
	final LoginFragmentEurope fragment;

	LoginEuropeNextClickListener(LoginFragmentEurope europe) {
		fragment = europe;		
	}

	@Override
	public void onClick(View view) {
		fragment.account = fragment.accountInput.getText().toString();
		fragment.password = fragment.passwordInput.getText().toString();
		fragment.pendingRedirect = "1";
		boolean checkBox = fragment.rememberCheckBox.isChecked();
		if (checkBox) {
			fragment.loginPrefs.setRememberFlag("1");
		} else {
			fragment.loginPrefs.setRememberFlag("0");
		}
		fragment.loginPrefs.setRememberFlag((checkBox) ? "1" : "0");
		fragment.loginState = 1;
		fragment.login(fragment.account, fragment.password);
	}
}
