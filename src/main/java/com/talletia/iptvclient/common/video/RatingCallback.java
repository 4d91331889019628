/*
 * Copies the first rating count and the first rating sum from a successful reply onto the VoD.
 * Nothing is reported to any caller, and a transport failure or a JSON error leaves both values as
 * they were.
 */
package com.talletia.iptvclient.common.video;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RatingCallback implements
		SDKNetHTTPRequest.IHTTPRequestReturnListener {
	final VoD vod;

	RatingCallback(VoD vod) {
		this.vod = vod;
	}

	@Override
	public void onDataReturn(String strData) {
		try {
			JSONObject json = new JSONObject(strData);
			if (json.optInt("returncode") == 0) {
				JSONArray ratingNums = json.getJSONArray("ratingnum");
				// Both arrays are fetched before either setter runs, so a reply missing either key
				// throws JSONException and neither value is set.
				JSONArray ratingSums = json.getJSONArray("ratingsum");
				// Only element 0 is used, and an empty array keeps the old value; the cast
				// requires that element to be a JSON string.
				if (ratingNums.length() > 0)
					vod.setRatingNum((String) ratingNums.get(0));
				if (ratingSums.length() > 0)
					vod.setRatingSum((String) ratingSums.get(0));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailReturn(int nErrCode, String strErrValue) {
	}
}
