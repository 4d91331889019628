/*
 * Handles the column-list query for the home page. A successful response is passed to
 * handleColumnListResponse. On success or failure, the tab navigation is then built, and the
 * recommend query follows unless the config switch is "0".
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONObject;

class LabelQueryCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
	
	final HomeFragment homeFragment;
	
	LabelQueryCallback(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	/**
	 * 查询栏目列表回调
	 */
	@Override
	public void onDataReturn(String data) {
		try {
			JSONObject object = new JSONObject(data);
			LogEx.d("HomeFragment", " queryLabelList onDataReturn : object " + object.toString());
			
			homeFragment.handleColumnListResponse(object);
		} catch (Exception e) {
			// A parse or handling error is only logged, so initTabNav still runs with whatever
			// tabItems holds.
			LogEx.d("HomeFragment", " exception = " + e.getMessage());
		}
		
		if(null != homeFragment.tabItems) {
			LogEx.d("HomeFragment", " queryLabelList onDataReturn : mHomeBeanLsit " + homeFragment.tabItems.size());
		}
		homeFragment.initTabNav();
		
		// TextUtils.equals treats a missing property (null) as unequal to "0", so recommendations
		// are queried unless the switch is explicitly "0".
		if (!TextUtils.equals("0", ConfigMgr.readPropertie("Is_Show_Individuality_Label"))) {
			homeFragment.sdkQueryRecommend();
		}
	}
	@Override
	public void onFailReturn(int errorCode, String errorDescription) {
		homeFragment.initTabNav();
		
		if (!TextUtils.equals("0", ConfigMgr.readPropertie("Is_Show_Individuality_Label"))) {
			homeFragment.sdkQueryRecommend();
		}
	}
}
