/*
 * Collects the user's ordered records from the SDK order-list callback into the owning fragment's
 * orderList and displayList, then marks orders as loaded. It pairs with a separate product load:
 * refreshList is called here only if productsLoaded is already set. finishRefresh runs after a
 * success, a non-"0" result and a parse error alike, so the refresh indicator is stopped each
 * time.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import android.text.TextUtils;

import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.talletia.iptvclient.android.mobile.order.bean.OrderRecordBean;

import org.json.JSONArray;
import org.json.JSONObject;

class MyPackageNewOrderListener implements SDKSubscribeMgr.OnUserOrderListReturnListener {
	final MyPackageNewFragment fragment;

	MyPackageNewOrderListener(MyPackageNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUserOrderListReturn(String result, String currentIndex,
			String subscribeOrders) {
		LogEx.d("MyPackageNewFragment", "queryOrderList data : " + subscribeOrders);
		if (TextUtils.equals(result, "0")) {
			try {
				JSONObject j = new JSONObject(subscribeOrders);
				JSONArray array = j.getJSONArray("data");

				for (int i = 0; i < array.length(); i++) {
					JSONObject jack = array.getJSONObject(i);
					OrderRecordBean bean = OrderRecordBean.getOrderRecordBeanFromJSon(jack);

					// With the config property at "1", every parsed bean is kept. Otherwise only
					// beans whose epgorder is "1" are kept. The property is read again for each
					// item.
					if ("1".equals(ConfigMgr.readPropertie("UseXingTVOrder", "0"))) {
						if (bean != null)
							fragment.orderList.add(bean);
					} else {
						if (bean != null && TextUtils.equals(bean.getEpgorder(), "1")) {
							fragment.orderList.add(bean);
						}
					}

				}
				// The whole orderList is appended to displayList, so anything already in orderList
				// before this callback is added to displayList again.
				if (fragment.orderList != null)
					fragment.displayList.addAll(fragment.orderList);
			} catch (Exception e) {
				LogEx.e("MyPackageNewFragment", e.getMessage());
			}
		}
		// This is set even when the result is not "0" or parsing failed, so the wait for orders
		// still ends.
		fragment.ordersLoaded = true;
		if (fragment.productsLoaded)
			fragment.refreshList();
		fragment.finishRefresh();
	}
}
