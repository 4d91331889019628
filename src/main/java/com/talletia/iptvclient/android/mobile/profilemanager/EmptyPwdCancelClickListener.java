/*
 * Handles the cancel button of the password screen: it hides the soft keyboard, broadcasts the
 * fragment's current newPwd as an "empty_pwd_detail" event, then closes the hosting activity.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talletia.iptvclient.android.common.javabean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

class EmptyPwdCancelClickListener implements View.OnClickListener {
	final ProfilePwdFragment fragment;

	EmptyPwdCancelClickListener(ProfilePwdFragment pwdFragment) {
		fragment = pwdFragment;
	}

	@Override
	public void onClick(View view) {
		((InputMethodManager) fragment.activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
		EventBus.getDefault().post(new MessageEvent("empty_pwd_detail", fragment.newPwd));
		fragment.getActivity().finish();
	}
}
