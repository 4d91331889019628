/*
 * Saves a new profile password. It hides the keyboard and copies both fields into the fragment. It
 * then shows the first failing hint, or otherwise sends a modify request through
 * PwdModifyReturnListener.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.profile.ModifyProfileReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;

class PwdSaveClickListener implements View.OnClickListener {
	final ProfilePwdFragment fragment;

	PwdSaveClickListener(ProfilePwdFragment pwdFragment) {
		fragment = pwdFragment;
	}

	@Override
	public void onClick(View view) {
		((InputMethodManager) fragment.activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
		fragment.newPwd = fragment.newPasswordEdit.getText().toString();
		fragment.confirmPwd = fragment.confirmPwdEdit.getText().toString();
		// Checks run in order: mismatch, then both empty, then wrong length. For example, "12"
		// entered twice passes the first two and shows the four-number hint.
		if (!fragment.newPwd.equals(fragment.confirmPwd)) {
			String hint = fragment.getString(R.string.profile_inconsistent_password_hint);
			fragment.hintText.setText(hint);
		} else if (fragment.newPwd.equals(fragment.confirmPwd) && (fragment.newPwd.length() == 0)) {
			String hint = fragment.getString(R.string.profile_empty_password_hint);
			fragment.hintText.setText(hint);
		} else if ((fragment.newPwd.length() != 0) && (fragment.newPwd.length() != 4)) {
			String hint = fragment.getString(R.string.profile_less_4_numbers_password_hint);
			fragment.hintText.setText(hint);
		} else {
			SDKProfileMgr profileMgr = new SDKProfileMgr();
			ModifyProfileReq modifyProfileReq = new ModifyProfileReq();
			modifyProfileReq.profilecode = fragment.pwdCode;
			modifyProfileReq.loginpwd = fragment.confirmPwd;
			// The request carries confirmPwd, which equals newPwd at this point, and the activity
			// finishes straight away without waiting for the reply.
			profileMgr.modifyProfile(modifyProfileReq, new PwdModifyReturnListener(this));
			fragment.getActivity().finish();
		}
	}
}
