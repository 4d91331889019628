package com.talletia.iptvclient.android.mobile.profilemanager;

import com.video.androidsdk.service.profile.SDKProfileMgr;

class PwdModifyReturnListener implements SDKProfileMgr.OnModifyProfileReturnListener {
	final PwdSaveClickListener outer;
	
	PwdModifyReturnListener(PwdSaveClickListener saveClickListener) {
		outer = saveClickListener;
	}
	
	@Override
	public void onModifyProfileReturn(String retCode, String retMsg) {
		// Only success posts message 1. A failure code sends nothing from here.
		if ("0".equals(retCode)) {
			outer.fragment.handler.sendEmptyMessage(1);
		}
	}
}
