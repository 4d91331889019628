/*
 * Confirms the set-password dialog built by SelectMessageHandler. It reads both fields from the
 * fragment and checks them in a fixed order. When they pass, it asks the SDK to set the profile's
 * login password, and FixPwdReturnListener handles the reply.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.profile.ModifyProfileReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;

class FixPwdConfirmClickListener implements android.view.View.OnClickListener {
	final SelectMessageHandler handler;
	final String profileCode;

	FixPwdConfirmClickListener(SelectMessageHandler selectMessageHandler, String code) {
		handler = selectMessageHandler;
		profileCode = code;
	}

	@Override
	public void onClick(View view) {
		((InputMethodManager) handler.fragment.activity.getSystemService("input_method"))
				.hideSoftInputFromWindow(view.getWindowToken(), 0);
		// firstEdit and secondEdit are fragment fields filled when the dialog was built, so a
		// click only works after that step.
		String first = handler.fragment.firstEdit.getText().toString();
		String second = handler.fragment.secondEdit.getText().toString();
		if (TextUtils.isEmpty(first)) {
			Toast.makeText(handler.fragment.activity, R.string.profile_select_empty, 0).show();
		} else if (TextUtils.isEmpty(second)) {
			Toast.makeText(handler.fragment.activity, R.string.profile_select_confirmpwd, 0).show();
		} else if (!(first.equals(second))) {
			Toast.makeText(handler.fragment.activity, R.string.profile_select_samepwd, 0).show();
		} else if (!(second.equals(first)) || (second.length() != 4)) {
			Toast.makeText(handler.fragment.activity, R.string.profile_pwd_require, 0).show();
		} else {
			SDKProfileMgr profileMgr = new SDKProfileMgr();
			ModifyProfileReq modifyProfileReq = new ModifyProfileReq();
			modifyProfileReq.profilecode = profileCode;
			modifyProfileReq.loginpwd = first;
			profileMgr.modifyProfile(modifyProfileReq, new FixPwdReturnListener(this));
		}
	}
}
