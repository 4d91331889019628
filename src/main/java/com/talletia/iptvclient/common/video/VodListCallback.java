/*
 * Turns a successful VoD list reply into VoD.VodInfo objects for a VoD.VodListListener. Each
 * element of the vodInfo array is first copied into a map of seven string fields, and each map is
 * then wrapped in a VodInfo. The finished list goes to the listener with a null message. A nonzero
 * returncode, malformed JSON and transport failures all give the listener a null list.
 */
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
	public void onDataReturn(String strData) {
		JSONObject json;
		int returnCode;
		String errorMsg;
		try {
			json = new JSONObject(strData);
			returnCode = json.optInt("returncode");
			if (returnCode == 0) {
				// On a code-0 reply, getJSONArray throws if vodInfo is missing, and that is
				// reported as -1 with "json error"; an empty array gives an empty list.
				JSONArray vodInfos = json.getJSONArray("vodInfo");
				int j = vodInfos.length();
				List list = new ArrayList();
				for (int k = 0; k < j; k++) {
					// Each field is read with optString, so a missing key does not fail the item;
					// getJSONObject still throws if an element is not a JSON object.
					HashMap hashmap = new HashMap();
					JSONObject item = vodInfos.getJSONObject(k);
					hashmap.put("auth_returncode", item
							.optString("auth_returncode"));
					hashmap.put("playurl", item.optString("playurl"));
					hashmap.put("definition",
							item.optString("definition"));
					hashmap.put("programcode",
							item.optString("programcode"));
					hashmap.put("programtype",
							item.optString("programtype"));
					hashmap.put("columncode",
							item.optString("columncode"));
					// The key keeps the reply's mixed-case spelling ExpiredTime, unlike the
					// lower-case keys around it.
					hashmap.put("ExpiredTime",
							item.optString("ExpiredTime"));
					list.add(hashmap);
				}

				// The maps are collected first and converted in a second pass, and the order
				// follows the reply array.
				ArrayList<VoD.VodInfo> arraylist = new ArrayList<VoD.VodInfo>();
				for (int l = 0; l < list.size(); l++)
					arraylist.add(new VoD.VodInfo((Map) list.get(l)));

				// Success carries a null message instead of errormsg, so listeners should read the
				// message only when the code is nonzero.
				listener.onResult(returnCode, null,arraylist);				
			} else {
				errorMsg = json.optString("errormsg");
				listener.onResult(returnCode, errorMsg, null);
			}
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
