package com.talletia.iptvclient.common.video;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;

import org.json.JSONException;
import org.json.JSONObject;

class BreakpointCallback implements
		SDKNetHTTPRequest.IHTTPRequestReturnListener {
	final VoD vod;
	final int breakpointIndex;
	final VoD.BreakpointListener listener;

	BreakpointCallback(VoD vod, int breakpointIndex,VoD.BreakpointListener listener) {
		this.vod = vod;
		this.breakpointIndex = breakpointIndex;
		this.listener = listener;
	}

	@Override
	public void onDataReturn(String s) {
		JSONObject jsonobject;
		int i;
		String s1;
		try {
			jsonobject = new JSONObject(s);
			i = jsonobject.optInt("returncode");
			s1 = jsonobject.optString("errormsg");
			if (i == 0)
				vod.setBreakpoint(String.valueOf(breakpointIndex));
			listener.onResult(i, s1);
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
