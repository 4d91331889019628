/*
 * Passes the returncode and errormsg of a status reply to a VoD.StatusResultListener, without
 * touching the VoD. Malformed JSON becomes -1 with "json error", and a failed request forwards the
 * SDK's code and text.
 */
package com.talletia.iptvclient.common.video;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;

import org.json.JSONException;
import org.json.JSONObject;

class StatusResultCallback implements
		SDKNetHTTPRequest.IHTTPRequestReturnListener {
	final VoD vod;
	final VoD.StatusResultListener listener;

	StatusResultCallback(VoD vod,VoD.StatusResultListener listener) {
		this.vod = vod;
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
			
			// The listener gets the server's code exactly as sent, including nonzero codes; no
			// case is handled here.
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
