/*
 * Appends each parsed product from the SDK product-list response to the fragment's productList,
 * with no check against ordered items, and then sets the list view's adapter again. A non-"0"
 * result or a JSON error leaves the list and the adapter unchanged.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.bean.PackageBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PackageProductListListener implements SDKSubscribeMgr.OnUserProductListReturnListener {
	final PackageFragment fragment;

	PackageProductListListener(PackageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUserProductListReturn(String result, String currentIndex,
			String userProductList) {
		LogEx.d("MyPackageFragment", "onUserProductListReturn=" + userProductList);

		if (!TextUtils.equals(result, "0")) {
			return;
		}
		try {
			JSONObject j = new JSONObject(userProductList);
			JSONArray array = j.getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				// loaded is reset for each item but is not read anywhere in this callback.
				fragment.loaded = false;
				JSONObject jack = array.getJSONObject(i);
				PackageBean bean = PackageBean.getOrderRecordBeanFromJSon(jack);
				// A bean that fails to parse ends the whole callback. Items after it are not added
				// and the adapter is not set again, though items before it stay in productList.
				if (bean == null)
					return;
				fragment.productList.add(bean);
			}
			fragment.packageListView.setAdapter(fragment.packageAdapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
