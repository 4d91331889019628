/*
 * Handles the order-list response for the package screen. Parsed orders are stored in the
 * fragment's orderList and marked subscribed, then reloadProducts is called. A non-"0" result or
 * any exception during parsing calls loadProducts instead, so the products are requested either
 * way. The product-list callbacks compare against the orderList filled here.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import android.text.TextUtils;

import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.bean.PackageBean;

import org.json.JSONArray;
import org.json.JSONObject;

class MyPackageOrderListListener implements SDKSubscribeMgr.OnUserOrderListReturnListener{
	final PackageFragment fragment;

	MyPackageOrderListListener(PackageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUserOrderListReturn(String result, String currentIndex,
			String subscribeOrders) {
		LogEx.d("MyPackageFragment", "queryOrderList data : " + subscribeOrders);
		if (!TextUtils.equals(result, "0")) {
			fragment.loadProducts();
			return;
		}
		try {
			JSONObject j = new JSONObject(subscribeOrders);
			JSONArray array = j.getJSONArray("data");

			for (int i = 0; i < array.length(); i++) {
				JSONObject jack = array.getJSONObject(i);
				PackageBean bean = PackageBean.getOrderRecordBeanFromJSon(jack);

				// This is the same filter as the new order screen: with the config property at "1"
				// all parsed beans are kept, else only those with epgorder "1".
				if ("1".equals(ConfigMgr.readPropertie("UseXingTVOrder", "0"))) {
					if (bean != null)
						fragment.orderList.add(bean);
				} else {
					if (bean != null && TextUtils.equals(bean.getEpgorder(), "1")) {
						fragment.orderList.add(bean);
					}
				}
				// Every non-null bean is marked subscribed, including beans the filter above left
				// out of orderList.
				if (bean != null) {
					bean.setIssubscribe("1");
				}
			}
			fragment.reloadProducts();
		} catch (Exception e) {
			LogEx.e("MyPackageFragment", e.getMessage());
			fragment.loadProducts();
		}
	}

}
