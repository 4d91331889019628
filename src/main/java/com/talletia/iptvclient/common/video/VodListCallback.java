package com.talletia.iptvclient.common.video;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VodListCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
	final VoD vod;
	final VoD.VodListListener listener;

	VodListCallback(VoD vod, VoD.VodListListener listener) {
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
			if (i == 0) {
				JSONArray jsonarray = jsonobject.getJSONArray("vodInfo");
				int j = jsonarray.length();
				List list = new ArrayList();
				for (int k = 0; k < j; k++) {
					HashMap hashmap = new HashMap();
					JSONObject jsonobject1 = jsonarray.getJSONObject(k);
					hashmap.put("auth_returncode", jsonobject1
							.optString("auth_returncode"));
					hashmap.put("playurl", jsonobject1.optString("playurl"));
					hashmap.put("definition",
							jsonobject1.optString("definition"));
					hashmap.put("programcode",
							jsonobject1.optString("programcode"));
					hashmap.put("programtype",
							jsonobject1.optString("programtype"));
					hashmap.put("columncode",
							jsonobject1.optString("columncode"));
					hashmap.put("ExpiredTime",
							jsonobject1.optString("ExpiredTime"));
					list.add(hashmap);
				}

				ArrayList<VoD.VodInfo> arraylist = new ArrayList<VoD.VodInfo>();
				for (int l = 0; l < list.size(); l++)
					arraylist.add(new VoD.VodInfo((Map) list.get(l)));

				listener.onResult(i, null,arraylist);				
			} else {
				s1 = jsonobject.optString("errormsg");
				listener.onResult(i, s1, null);
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
			listener.onResult(-1, "json error", null);
		}
	}

	@Override
	public void onFailReturn(int i, String s) {
		listener.onResult(i, s, null);
	}
}
