/*
 * Reports the outcome of a breakpoint request to a VoD.BreakpointListener. When the server returns
 * code 0, it first stores the breakpoint index on the VoD as a string. Parse failures report -1
 * with "json error", and transport failures pass the SDK's code and text through unchanged.
 */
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
	public void onDataReturn(String strData) {
		JSONObject json;
		int returnCode;
		String errorMsg;
		try {
			json = new JSONObject(strData);
			returnCode = json.optInt("returncode");
			errorMsg = json.optString("errormsg");
			// The index is saved only on code 0 and before the listener runs, so the VoD already
			// holds it when success is reported; for example, index 120 is stored as "120".
			if (returnCode == 0)
				vod.setBreakpoint(String.valueOf(breakpointIndex));
			listener.onResult(returnCode, errorMsg);
		} catch (JSONException e) {
			e.printStackTrace();
			listener.onResult(-1, "json error");
		}
	}

	@Override
	public void onFailReturn(int nErrCode, String strErrValue) {
		listener.onResult(nErrCode, strErrValue);
	}
}
