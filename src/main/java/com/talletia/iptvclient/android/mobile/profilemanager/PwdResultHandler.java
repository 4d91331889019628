package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

class PwdResultHandler extends Handler {
	final ProfilePwdFragment fragment;

	PwdResultHandler(ProfilePwdFragment pwdFragment) {
		fragment = pwdFragment;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// what 1 means the change succeeded: the new password is stored locally (only the logged-in
		// profile's: it is the parental password) and broadcast, and a detail refresh is requested.
		// what 2 only shows a failure toast. Other codes are ignored.
		if (message.what == 1) {
			if (fragment.pwdCode.equals(fragment.settingsHelper.getProfileCode())) {
				fragment.settingsHelper.setProfilePassword(fragment.newPwd);
			}
			Toast.makeText(fragment.activity, R.string.profile_pcb_modifysuccess, 0).show();
			EventBus.getDefault().post(new MessageEvent("pwd", fragment.newPwd));
			EventBus.getDefault().post(new MessageEvent("detail_data_change", ""));
		} else if (message.what == 2) {
			Toast.makeText(fragment.activity, R.string.profile_pcb_modifyfail, 0).show();
		}
	}
}
