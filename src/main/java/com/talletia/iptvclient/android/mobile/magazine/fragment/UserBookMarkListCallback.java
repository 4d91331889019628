/*
 * Fills MagazineWatchAddFragment's bookmark list from the user bookmark reply. On return code "0",
 * each data entry becomes a VoDBean appended to bookmarks. Whatever the outcome, the edit layout
 * is made clickable again, loading is hidden and onLoadFinished runs.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;

import org.json.JSONArray;
import org.json.JSONObject;

class UserBookMarkListCallback
		implements SDKBookMarkMgr.OnUserBookMarkListReturnListener
{
	final MagazineWatchAddFragment fragment;

	UserBookMarkListCallback(MagazineWatchAddFragment fragment) {this.fragment = fragment;}

	@Override
	public void onUserBookMarkListReturn(String returnCode, String errorMsg, String data)
	{
		LogEx.d("MagazineWatchAddFragment", "returncode : " + returnCode + " , errormsg : " + errorMsg + " , data : " + data);
		if (TextUtils.equals(returnCode, "0"))
		{
			try
			{
				JSONObject json = new JSONObject(data);
				JSONArray array = json.getJSONArray("data");
				// Items are appended rather than replacing the list. Any exception stops parsing,
				// logs its message and keeps the beans already added.
				for (int i = 0; i < array.length(); i++)
				{
					VoDBean vod = VoDBean.getVoDBeanFromJSon(array.getJSONObject(i));
					fragment.bookmarks.add(vod);
				}
			}
			catch (Exception e)
			{
				LogEx.e("MagazineWatchAddFragment", e.getMessage());
			}
		}
		fragment.editLayout.setClickable(true);
		fragment.hideLoading();
		fragment.onLoadFinished();
	}
}
