/*
 * Logs the outcome of adding personalized tags, both the returned data and any error code and
 * message. Neither path changes homeFragment state.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

class PersonalizedTagCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

	final HomeFragment homeFragment;
	
	PersonalizedTagCallback(HomeFragment homeFragment){
		this.homeFragment = homeFragment;
	}
	@Override
	public void onDataReturn(String data) {
		// Uses HomeFragment.className as the log tag, unlike the literal tags in the sibling
		// callbacks.
		LogEx.d(HomeFragment.className, " do add personalized tags ,onDataReturn : " + data);
	}

	@Override
	public void onFailReturn(int errorCode, String errorMsg) {
		LogEx.d(HomeFragment.className, "do add personalized tags failed , returncode : " + errorCode + " , errormsg : " + errorMsg);
	}

}
