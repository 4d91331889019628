/*
 * Handles the series-info reply for the films chosen in the favorite-add screen. It closes the add
 * dialog, copies each returned "telecomcode" onto the selected item at the same index, and posts
 * the whole selection as a MagazineListEvent. It then finishes the host activity, so the screen
 * closes whether the request succeeded or not.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.eventbus.magazine.MagazineListEvent;
import com.talletia.iptvclient.android.common.javabean.ItemBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FavoriteAddSeriesHeadInfoListener implements SDKVodMgr.OnSeriesHeadInfoReturnListener {

	final MagazineFavoriteAddFragment fragment;

	FavoriteAddSeriesHeadInfoListener(MagazineFavoriteAddFragment favoriteAddFragment) {
		this.fragment = favoriteAddFragment;
	}

	public void onSeriesHeadInfoReturn(String returnCode, String errorMsg, String data) {
		// Dismissed first, so the dialog closes on every outcome, including errors.
		this.fragment.dismissAddDialog();
		LogEx.d("FavoriteMobileFragment", "data = " + data);
		if(TextUtils.equals(returnCode, "0")) {
			try {
				JSONObject result = new JSONObject(data);
				// Both the SDK return code and the "returncode" inside the JSON must be "0" before
				// any tags are written.
				if(TextUtils.equals(result.optString("returncode"), "0")) {
					JSONArray items = result.optJSONArray("data");

					for(int index = 0; index < items.length(); ++index) {
						JSONObject item = items.getJSONObject(index);
						// Pairs by position: the reply's i-th entry tags selectedList's i-th item,
						// so the reply must keep the request's order.
						this.fragment.selectedList.get(index).setTag(item.optString("telecomcode"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Reached on success, failure and parse errors alike, so listeners may get items whose
		// tags were never set.
		MagazineListEvent event = new MagazineListEvent();
		event.setItemList(this.fragment.selectedList);
		EventBus.getDefault().post(event);
		if(this.fragment.getActivity() != null) {
			this.fragment.getActivity().finish();
		}

	}
}
