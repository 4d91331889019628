/*
 * Fills the my-package detail screen's content list from the SDK product-content response and
 * attaches a new adapter to the content view. The response is a JSON array whose objects each
 * carry a "data" array. The items of all those inner arrays are flattened, in order, into one
 * contentList. A non-"0" result leaves the screen unchanged.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import android.text.TextUtils;

import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.bean.ProductContentBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SecondMyPackageContentListener implements SDKSubscribeMgr.OnProdContentListReturnListener {
	final SecondMyPackageFragment fragment;

	SecondMyPackageContentListener(SecondMyPackageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProdContentListReturn(String result, String currentIndex,
			String userProductContentList) {
		if (TextUtils.equals(result, "0")) {
			try {
				JSONArray array = new JSONArray(userProductContentList);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					JSONArray array1 = obj.getJSONArray("data");
					for (int j = 0; j < array1.length(); j++) {
						JSONObject obj1 = array1.getJSONObject(j);
						ProductContentBean bean = ProductContentBean.fromJson(obj1);
						fragment.contentList.add(bean);
					}
				}
				// A new adapter is built on each successful response. contentList is only appended
				// to here, so earlier items stay: for example, responses of 3 and then 2 items
				// leave 5 entries.
				if (fragment.contentList != null) {
					fragment.contentAdapter = fragment.new ContentAdapter(fragment.context,
							fragment.contentList);
					fragment.contentView.setAdapter(fragment.contentAdapter);
					fragment.contentAdapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				// A JSON error partway through keeps the items already added but skips building
				// the adapter.
				e.printStackTrace();
			}
		}
	}
}
