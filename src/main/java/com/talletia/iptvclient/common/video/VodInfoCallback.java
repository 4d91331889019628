/*
 * Parses a VoD detail reply into maps with VoD.analysisJson and copies the first map onto the VoD.
 * Then, if vodInfoReturnListener is set, it reports the reply's returncode and errormsg to it.
 * Transport failures do nothing, so no listener hears of them.
 */
package com.talletia.iptvclient.common.video;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class VodInfoCallback implements
		SDKNetHTTPRequest.IHTTPRequestReturnListener {
	final VoD vod;

	VodInfoCallback(VoD vod) {
		this.vod = vod;
	}

	@Override
	public void onDataReturn(String strData) {
		LogEx.w("VoD", "Series getvodinfo onDataReturn=" + strData);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// Whether map data is copied depends only on analysisJson filling the list, not on
		// returncode; an empty list leaves the VoD unchanged.
		VoD.analysisJson(strData, list);
		if (list.size() > 0)
			vod.vodMapToBean(list.get(0));
		if (vod.vodInfoReturnListener != null)
			try {
				// The body is parsed again here; if this parse fails, the listener is not called
				// at all.
				JSONObject json = new JSONObject(strData);
				vod.vodInfoReturnListener.onResult(
						json.optInt("returncode"), json
								.optString("errormsg"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}

	@Override
	public void onFailReturn(int nErrCode, String strErrValue) {
	}
}
