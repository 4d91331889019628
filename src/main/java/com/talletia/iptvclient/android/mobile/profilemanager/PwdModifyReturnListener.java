/*
 * Receives the SDK reply to the password change sent by PwdSaveClickListener and forwards the
 * outcome to the password fragment's handler as a message code, never touching views itself.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.video.androidsdk.service.profile.SDKProfileMgr;

class PwdModifyReturnListener implements SDKProfileMgr.OnModifyProfileReturnListener {
	final PwdSaveClickListener outer;
	
	PwdModifyReturnListener(PwdSaveClickListener saveClickListener) {
		outer = saveClickListener;
	}
	
	@Override
	public void onModifyProfileReturn(String retCode, String retMsg) {
		// Success posts message 1; a failure code posts message 2, the failure toast.
		if ("0".equals(retCode)) {
			outer.fragment.handler.sendEmptyMessage(1);
		} else {
			outer.fragment.handler.sendEmptyMessage(2);
		}
	}
}
