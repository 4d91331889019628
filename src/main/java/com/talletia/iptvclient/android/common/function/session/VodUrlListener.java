/*
 * Handles the answer to the replacement VOD lookup that BlackoutCheckListener starts for blackout
 * type 1, using the tag, callback and playMode of the FeatureConfig reached through that listener.
 * It logs the raw result. On return code 0 it plays the returned URL or the live channel, or
 * reports an empty URL. Any other code is reported as an error.
 */
package com.talletia.iptvclient.android.common.function.session;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;

import org.json.JSONException;
import org.json.JSONObject;

import com.talletia.iptvclient.android.mobile.blackout.BlackoutApi;

class VodUrlListener implements BlackoutApi.ResultListener {
	final BlackoutCheckListener owner;

	VodUrlListener(BlackoutCheckListener blackoutCheckListener) {
		this.owner = blackoutCheckListener;
	}

	@Override
	public void onResult(String returnCode, String message, String body) {
		StringBuilder resultLog = new StringBuilder();
		resultLog.append("var1 = ");
		resultLog.append(returnCode);
		resultLog.append("  var2 = ");
		resultLog.append(message);
		resultLog.append("  ");
		resultLog.append("VAR3");
		resultLog.append("=");
		resultLog.append(body);
		LogEx.d(owner.owner.tag, resultLog.toString());

		if (returnCode.equalsIgnoreCase("0")) {
			LogEx.i(owner.owner.tag, "quaryblackout mvideo returncode== 0");
			// Stays empty if the body is not valid JSON or lacks playurl, because getString then
			// throws, and that leads to the empty-URL error below.
			String playUrl = "";
			try {
				JSONObject json = new JSONObject(body);
				playUrl = json.getString("playurl");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (TextUtils.isEmpty(playUrl)) {
				owner.owner.callback.showError("play url is empty");
			} else if (owner.owner.playMode == 0) {
				owner.owner.callback.playUrl(playUrl);
			} else {
				owner.owner.callback.playLive();
			}

			StringBuilder urlLog = new StringBuilder();
			urlLog.append("url = ");
			urlLog.append(playUrl);
			LogEx.d(owner.owner.tag, urlLog.toString());
		} else {
			StringBuilder errorMessage = new StringBuilder();
			errorMessage.append("blackout vod url= ");
			errorMessage.append(returnCode);
			owner.owner.callback.showError(errorMessage.toString());
			StringBuilder errorLog = new StringBuilder();
			errorLog.append("blackout vod url= ");
			errorLog.append(returnCode);
			LogEx.i(owner.owner.tag, errorLog.toString());
		}
	}
}
