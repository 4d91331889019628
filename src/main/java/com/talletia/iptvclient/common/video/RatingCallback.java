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
	public void onDataReturn(String s) {
		try {
			JSONObject jsonobject = new JSONObject(s);
			if (jsonobject.optInt("returncode") == 0) {
				JSONArray jsonarray = jsonobject.getJSONArray("ratingnum");
				JSONArray jsonarray1 = jsonobject.getJSONArray("ratingsum");
				if (jsonarray.length() > 0)
					vod.setRatingNum((String) jsonarray.get(0));
				if (jsonarray1.length() > 0)
					vod.setRatingSum((String) jsonarray1.get(0));
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
	}

	@Override
	public void onFailReturn(int i, String s) {
	}
}
