/*
 * Parses the home banner reply into the banner view's list, keeping at most ten entries, and hands
 * that list to deliverBanners for display; a parse failure hides the gallery instead.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.homepage.SDKHomePageMgr;
import com.talletia.iptvclient.android.common.javabean.models.BannerBean;

import org.json.JSONArray;
import org.json.JSONObject;

class BannerReturnCallback implements SDKHomePageMgr.OnHomeBannerReturnListener {
	final HomeMagazineFrameBannerView bannerView;

	BannerReturnCallback(HomeMagazineFrameBannerView view) {
		this.bannerView = view;
	}

	@Override
	public void onHomeBannerReturn(String errorCode, String errorMsg, String data) {
		// Only error code "0" is handled; any other code leaves the list and the gallery
		// untouched.
		if (TextUtils.equals("0", errorCode)) {
			try {
				
				JSONObject dataObject = new JSONObject(data);

				JSONArray bannerItem = dataObject.getJSONArray("data");
				LogEx.d("HomeMagazineFrameBannerView", "sdkQueryBannerData bannerItem=" + bannerItem.toString());

				// 列表刷新，先清空原列表中数据
				if (bannerView.bannerList != null)
					bannerView.bannerList.clear();
				
				for (int i = 0; i < bannerItem.length(); i++) {
					
					BannerBean bean = BannerBean.parseFromJson(bannerItem.getJSONObject(i));
					if (bannerView.bannerList != null) {
						bannerView.bannerList.add(bean);
						// Caps the list at ten: with 14 items in the array, the loop stops right
						// after adding the tenth.
						if (bannerView.bannerList.size() >= 10)
							break;
					}
				}
				HomeMagazineFrameBannerView.deliverBanners(bannerView, bannerView.bannerList);
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception, including a missing "data" array, hides the gallery; entries
				// added before the failure stay in the list.
				HomeMagazineFrameBannerView.deliverGalleryVisible(bannerView, false);
			}
		}
	}
}
