/*
 * Handles the recommend-tag query. Both outcomes clear homeFragment.labelRequesting and then send
 * empty message 1 to the fragment's handler, if one exists. A successful body is first parsed and
 * passed to handleTagListResponse.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONObject;

class RecommendTagCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
	final HomeFragment homeFragment;
	
	RecommendTagCallback(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onFailReturn(int errorCode, String description) {
		LogEx.w("HomeFragment", "Recommend Tag onFailReturn errorcode:" + errorCode + " ,errormessage:" + description);
		homeFragment.labelRequesting = false;
		if (null != homeFragment.handler) {
			homeFragment.handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onDataReturn(String data) {
		// Cleared before anything can throw, so the flag never stays set after a response.
		homeFragment.labelRequesting = false;
		LogEx.d("HomeFragment", "Recommend Tag Data:  onDataReturn,arg0= " + data);
		JSONObject object;
		try {
			object = new JSONObject(data);
			homeFragment.handleTagListResponse(object);
		} catch (Exception e) {
			// Parse errors are only logged, and the handler message below is still sent.
			LogEx.e("HomeFragment", e.getMessage());
		}
		if (null != homeFragment.handler) {
			homeFragment.handler.sendEmptyMessage(1);
		}
	}
}
