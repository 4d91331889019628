/*
 * Builds the fragment's productList from the SDK product-list response and leaves out any product
 * whose code matches one already in orderList. It then sets the list view's adapter again.
 * orderList is read here, so orders must already be stored for the filter to take effect. A
 * non-"0" result or a JSON error leaves the lists and the adapter untouched.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.bean.PackageBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyPackageProductListListener implements SDKSubscribeMgr.OnUserProductListReturnListener {
	final PackageFragment fragment;

	MyPackageProductListListener(PackageFragment fragment) {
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
				// The fragment's loaded field serves as a per-item match flag here, so it is reset
				// at the start of each item. After the loop it holds the result for the last item.
				fragment.loaded = false;
				JSONObject jack = array.getJSONObject(i);
				PackageBean bean = PackageBean.getOrderRecordBeanFromJSon(jack);
				// A bean that fails to parse is skipped.
				if (bean == null)
					continue;
				// Skip products that are already among the ordered ones
				for (int j1 = 0; j1 < fragment.orderList.size(); j1++) {
					// The scan does not stop at the first match. For example, with orderList codes
					// A, B and an incoming product B, loaded becomes true at index 1 and B is not
					// added.
					if (bean.getProductcode().equals(fragment.orderList.get(j1).getProductcode()))
						fragment.loaded = true;
				}
				if (!fragment.loaded)
					fragment.productList.add(bean);
			}
			// Setting the adapter again makes the list view pick up the new productList contents.
			fragment.packageListView.setAdapter(fragment.packageAdapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
