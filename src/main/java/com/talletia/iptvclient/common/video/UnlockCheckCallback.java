package com.talletia.iptvclient.common.video;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;

import org.json.JSONException;
import org.json.JSONObject;

class UnlockCheckCallback implements
		SDKNetHTTPRequest.IHTTPRequestReturnListener {
	final VoD vod;
	final String expectedPassword;
	final VoD.UnlockCheckListener listener;

	UnlockCheckCallback(VoD vod,String password,VoD.UnlockCheckListener listener) {
		this.vod = vod;
		this.expectedPassword = password;
		this.listener = listener;
	}

	@Override
	public void onDataReturn(String s) {
		JSONObject jsonobject;
		int i;
		try {
			jsonobject = new JSONObject(s);
			i = jsonobject.optInt("returncode");
			if (i == 0) {
				String s2 = StringUtil.getStringNotNull(jsonobject
						.optString("limitpwd"));
				if (StringUtil.isSameString(expectedPassword, s2)) {
					LogEx.d("VoD", "unlock sucessfully!");
					vod.setIsLocked("1");
					listener.onResult(0, "Check Lock Succeed.");
				} else {
					LogEx.w("VoD", "unlock failed!");
					vod.setIsLocked("0");
					listener.onResult(-1, "Check Lock Fail.");
				}
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
			listener.onResult(-1, "json error");
		}
	}

	@Override
	public void onFailReturn(int i, String s) {
		listener.onResult(i, s);
	}
}
