/*
 * Fills the recommend view's frame list from an HTTP reply and asks the view to redraw on success,
 * on a JSON parse error and on request failure. The list is cleared first on each reply, so a
 * failed request leaves it empty rather than stale.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.MagazineFrameInfoBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FrameRecommendCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
	final MagazineFrameRecommendView frameView;

	FrameRecommendCallback(MagazineFrameRecommendView view) {
		this.frameView = view;
	}

	@Override
	public void onDataReturn(String s) {
		LogEx.d("MagazineFrameRecommendView", "sdkQueryRecommendFrame s = " + s);

		// 列表刷新，先清空原列表中数据
		if (frameView.recommendList != null)
			frameView.recommendList.clear();

		try {
			JSONObject root = new JSONObject(s);
			JSONArray messageArray = root.getJSONArray("message");

			for (int i = 0; i < messageArray.length(); i++) {
				JSONObject object = messageArray.getJSONObject(i);
				MagazineFrameInfoBean bean = MagazineFrameInfoBean.parseJsonToBean(object);
				if (frameView.recommendList != null)
					frameView.recommendList.add(bean);
			}
			frameView.refreshViews();
		} catch (JSONException e) {
			e.printStackTrace();
			// On a JSON error the list keeps whatever entries were parsed before it, possibly
			// none, and the view is redrawn from that.
			frameView.refreshViews();
		}
	}

	@Override
	public void onFailReturn(int i, String s) {
		LogEx.d("MagazineFrameRecommendView", "sdkQueryRecommendFrame i = " + i + " s = " + s);
		// 列表刷新，先清空原列表中数据
		if (frameView.recommendList != null)
			frameView.recommendList.clear();
		frameView.refreshViews();
	}
}
