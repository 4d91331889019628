package com.talletia.iptvclient.android.common.function.session;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.talletia.iptvclient.android.mobile.blackout.BlackoutApi;
import com.talletia.iptvclient.android.mobile.blackout.BlackoutUpdater;

class BlackoutCheckListener implements
		BlackoutApi.ResultListener {
	final FeatureConfig owner;

	BlackoutCheckListener(FeatureConfig featureConfig) {
		super();
		this.owner = featureConfig;
	}

	@Override
	public void onResult(String returnCode, String message,
			String body) {
		// Only a return code of "0" (compared ignoring case) parses the body. Any other code is
		// reported through showError.
		if (returnCode.equalsIgnoreCase("0")) {
			try {
				JSONObject json = new JSONObject(body);
				String blackoutType = json.optString("blackouttype");
				String blackInfo = json.optString("blackinfo");
				// Type "0" carries the blackout info inline, and type "1" carries a video code to
				// resolve. Any other type, or a missing key (optString gives ""): not blacked out,
				// the channel plays.
				if (TextUtils.equals("0", blackoutType)) {
					owner.callback.handleBlackout(BlackoutUpdater.parse(blackInfo));
				} else if (TextUtils.equals("1", blackoutType)) {
					// blackout type 1: look up the replacement VOD by its video code
					HashMap<String, String> params = new HashMap<>();
					params.put("videocode", blackInfo);
					BlackoutApi.queryVodUrl(params,
							new VodUrlListener(this));
				} else {
					owner.callback.playLive();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				owner.callback.showError(e.toString());
			}
			// Returning here keeps the success path from falling through to the error report.
			return;

		}
		StringBuilder errorMessage = new StringBuilder();
		errorMessage.append("blackout returnCode is");
		errorMessage.append(returnCode);
		owner.callback.showError(errorMessage.toString());
	}
}
