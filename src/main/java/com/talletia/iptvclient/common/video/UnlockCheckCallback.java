/*
 * Compares a caller-supplied password with the limit password in the server's reply and sets the
 * VoD's lock flag from the result. On returncode 0, a match sets the flag to "0" and reports 0,
 * and a mismatch sets it to "1" and reports -1. Any other returncode is forwarded with errormsg
 * and leaves the flag unchanged.
 */
package com.talletia.iptvclient.common.video;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;

import org.json.JSONException;
import org.json.JSONObject;

class UnlockCheckCallback implements
		SDKNetHTTPRequest.IHTTPRequestReturnListener {
	final VoD vod;
	/**
	 * Password given by the caller, kept until the reply arrives so it can be compared then.
	 */
	final String expectedPassword;
	final VoD.UnlockCheckListener listener;

	UnlockCheckCallback(VoD vod,String password,VoD.UnlockCheckListener listener) {
		this.vod = vod;
		this.expectedPassword = password;
		this.listener = listener;
	}

	@Override
	public void onDataReturn(String strData) {
		JSONObject json;
		int returnCode;
		try {
			json = new JSONObject(strData);
			returnCode = json.optInt("returncode");
			if (returnCode == 0) {
				// The server value goes through getStringNotNull before the comparison, so
				// isSameString is never handed a null from the reply.
				String limitPassword = StringUtil.getStringNotNull(json
						.optString("limitpwd"));
				// A mismatch reports -1, the same code as a JSON parse error, so callers can tell
				// the two apart only by the message.
				if (StringUtil.isSameString(expectedPassword, limitPassword)) {
					LogEx.d("VoD", "unlock sucessfully!");
					vod.setIsLocked("0");
					listener.onResult(0, "Check Lock Succeed.");
				} else {
					LogEx.w("VoD", "unlock failed!");
					vod.setIsLocked("1");
					listener.onResult(-1, "Check Lock Fail.");
				}
			} else {
				listener.onResult(returnCode, json.optString("errormsg"));
			}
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
