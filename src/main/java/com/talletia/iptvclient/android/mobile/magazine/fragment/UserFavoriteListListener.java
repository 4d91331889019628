/*
 * Parses the user's favorite list reply into VoDBean objects and appends them to the fragment's
 * favoriteList. After a successful return code, it splits the favorites by date. Loading is hidden
 * and the finish callback runs on every outcome.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;

import org.json.JSONArray;
import org.json.JSONObject;

class UserFavoriteListListener implements SDKFavoriteMgr.OnUserFavoriteListReturnListener {

	final MagazineFavoriteAddFragment fragment;

	UserFavoriteListListener(MagazineFavoriteAddFragment favoriteAddFragment) {
		this.fragment = favoriteAddFragment;
	}

	public void onUserFavoriteListReturn(String returnCode, String errorMsg, String data) {
		LogEx.d("FavoriteMobileFragment", " returncode : " + returnCode + ", errormsg : " + errorMsg + ", data : " + data);
		if(TextUtils.equals(returnCode, "0")) {
			try {
				JSONObject result = new JSONObject(data);
				JSONArray items = result.getJSONArray("data");

				for(int index = 0; index < items.length(); ++index) {
					JSONObject item = items.getJSONObject(index);
					VoDBean voDBean = VoDBean.getVoDBeanFromJSon(item);
					// Appends without clearing, so any items already in favoriteList stay in
					// place.
					this.fragment.favoriteList.add(voDBean);
				}
			} catch (Exception e) {
				LogEx.e("FavoriteMobileFragment", e.getMessage());
			}

			// Runs even after a parse exception, so it may split a partial list.
			this.fragment.splitFavoritesByDate();
		}

		this.fragment.hideLoading();
		this.fragment.onLoadFinished();
	}
}
