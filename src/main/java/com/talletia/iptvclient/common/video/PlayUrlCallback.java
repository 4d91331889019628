/*
 * Extracts returncode, errormsg and url from a play-URL reply and hands all three to a
 * VoD.PlayUrlListener. The url is null whenever no reply could be read: on malformed JSON, which
 * reports code -1, and on a transport failure.
 */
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
	public void onDataReturn(String strData) {
		JSONObject json;
		int returnCode;
		String errorMsg;
		String url;
		try {
			json = new JSONObject(strData);
			returnCode = json.optInt("returncode");
			errorMsg = json.optString("errormsg");
			// The url is read whatever the returncode is, so the listener must check the code
			// before using it; a missing url key does not make this null.
			url = json.optString("url");
			listener.onResult(returnCode, errorMsg, url);
		} catch (JSONException e) {
			e.printStackTrace();
			listener.onResult(-1, "json error", null);
		}
	}

	@Override
	public void onFailReturn(int nErrCode, String strErrValue) {
		listener.onResult(nErrCode, strErrValue, null);
	}
}
