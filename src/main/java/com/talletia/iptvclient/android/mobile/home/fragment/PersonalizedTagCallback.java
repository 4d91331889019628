package com.talletia.iptvclient.android.mobile.home.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

/**
 * Only logs the result of adding personalized tags. Neither outcome changes any state.
 */
class PersonalizedTagCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

	final HomeFragment homeFragment;
	
	PersonalizedTagCallback(HomeFragment homeFragment){
		this.homeFragment = homeFragment;
	}
	@Override
	public void onDataReturn(String arg0) {
		LogEx.d(HomeFragment.className, " do add personalized tags ,onDataReturn : " + arg0);
	}

	@Override
	public void onFailReturn(int arg0, String arg1) {
		LogEx.d(HomeFragment.className, "do add personalized tags failed , returncode : " + arg0 + " , errormsg : " + arg1);
	}

}
