/*
 * Receives the SDK reply to checking a profile against an empty password. On retCode "0" it sends
 * message 1, carrying the profile code, to the selection fragment's handler; SelectMessageHandler
 * treats this code as a request for a set-password dialog. Other codes do nothing.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Message;

import com.video.androidsdk.service.profile.SDKProfileMgr;

class PwdCheckReturnListener implements SDKProfileMgr.OnCheckProfilePwdReturnListener {
	final ProfileSelectListReturnListener listener;
	final String profileCode;

	PwdCheckReturnListener(ProfileSelectListReturnListener listReturnListener, String code) {
		listener = listReturnListener;
		profileCode = code;
	}

	@Override
	public void onCheckProfilePwdReturn(String retCode, String retMsg) {
		if (retCode.equals("0")) {
			Message message = new Message();
			message.what = 1;
			message.obj = profileCode;
			listener.fragment.handler.sendMessage(message);
		}
	}
}
