/*
 * Receives the recommended TVOD list, hands the parsed JSON to the column view on code "0", and
 * hides the column on any other code. In each of these cases the column view's callback, if set,
 * is notified afterwards, so the caller learns that the load has finished.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.text.TextUtils;
import android.view.View;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.homepage.SDKHomePageMgr;

import org.json.JSONObject;

class RecommendTvodCallback implements SDKHomePageMgr.OnRecommendTvodListReturnListener {
	final HomeRecommendTvodColumnView columnView;

	RecommendTvodCallback(HomeRecommendTvodColumnView view) {
		this.columnView = view;
	}

	@Override
	public void onRecommendTvodListReturn(final String errorCode, String errormsg, final String data) {
		LogEx.d("HomeFragment", "Recommend tvod Data:  onDataReturn,data= " + data);
		if (TextUtils.equals(errorCode, "0")) {
			try {
				JSONObject object = new JSONObject(data);
				columnView.parseList(object);
			} catch (Exception e) {
				// A parse error is only logged; the column's visibility stays as it was.
				LogEx.e("HomeRecommendTVColumnView", e.getMessage());
			}
		} else {
			LogEx.e("HomeRecommendTVColumnView", "getRecommendTvodList fiald errorcode=" + errorCode + " ErrorMsg=" + errormsg);
			columnView.setVisibility(View.GONE);
		}

		if (columnView.callback != null) {
			columnView.callback.onAction();
		}
	}
}
