package com.talletia.iptvclient.common.video;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;

import org.json.JSONException;
import org.json.JSONObject;

class PlayUrlCallback implements
		SDKNetHTTPRequest.IHTTPRequestReturnListener {
	final VoD vod;
	final VoD.PlayUrlListener listener;

	PlayUrlCallback(VoD vod, VoD.PlayUrlListener listener) {
		this.vod = vod;
		this.listener = listener;
	}

	@Override
	public void onDataReturn(String s) {
		JSONObject jsonobject;
		int i;
		String s1;
		String s2;
		try {
			jsonobject = new JSONObject(s);
			i = jsonobject.optInt("returncode");
			s1 = jsonobject.optString("errormsg");
			s2 = jsonobject.optString("url");
			listener.onResult(i, s1, s2);
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
			listener.onResult(-1, "json error", null);
		}
	}

	@Override
	public void onFailReturn(int i, String s) {
		listener.onResult(i, s, null);
	}
}
