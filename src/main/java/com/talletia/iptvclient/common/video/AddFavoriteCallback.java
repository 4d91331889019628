package com.talletia.iptvclient.common.video;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;

import org.json.JSONException;
import org.json.JSONObject;

 class AddFavoriteCallback implements
		SDKNetHTTPRequest.IHTTPRequestReturnListener {
	final VoD vod;
	final VoD.FavoriteListener listener;

	 AddFavoriteCallback(VoD vod, VoD.FavoriteListener listener) {
		this.vod = vod;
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
			if (i == 0)
				vod.setIsFavorite("1");
			s1 = jsonobject.optString("errormsg");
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
