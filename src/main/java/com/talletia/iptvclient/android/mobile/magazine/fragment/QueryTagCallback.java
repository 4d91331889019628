/*
 * Fills the tag picker of MagazineEditMagzInfoStep3 from the tag query reply. Each entry in the
 * message array becomes a tag bean, which is appended to tagList and passed to updateTagId.
 * paginateTags then splits the tags into pages, and the first page becomes the shown candidates.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.MagazineTagInfoBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QueryTagCallback
		implements SDKNetHTTPRequest.IHTTPRequestReturnListener
{

	final MagazineEditMagzInfoStep3 step;

	QueryTagCallback(MagazineEditMagzInfoStep3 step) {this.step = step;}

	@Override
	public void onDataReturn(String data)
	{
		LogEx.d("MagazineEditMagzInfoStep3", "sdkQueryTag s = " + data);
		try
		{

			JSONObject json = new JSONObject(data);
			// A missing or non-array message field throws and is printed. Tags added before a
			// failure stay in tagList, and pagination still runs.
			JSONArray array = json.getJSONArray("message");

			for (int i = 0; i < array.length(); i++)
			{
				JSONObject item = array.getJSONObject(i);
				MagazineTagInfoBean tag = MagazineTagInfoBean.parseJsonToBean(item);
				step.tagList.add(tag);
				step.updateTagId(tag);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		step.paginateTags();
		// With no pages, currentPage and candidateTags keep their previous values.
		if (step.tagPages.size() > 0)
		{
			step.candidateTags.addAll(step.tagPages.get(0));
			step.currentPage = 0;
		}
		step.tagAdapter.notifyDataSetChanged();
		// the page switch is only needed when the tags do not fit on one page
		if (step.tagList.size() > MagazineEditMagzInfoStep3.pageSize)
		{
			step.changeLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			step.changeLayout.setVisibility(View.GONE);

		}
	}

	@Override
	public void onFailReturn(int errorCode, String errorMsg)
	{

		LogEx.d("MagazineEditMagzInfoStep3", "sdkQueryTag s = " + errorMsg + " i = " + errorCode);
		// A failed query adds no tags, but the adapter and the switch visibility are still
		// refreshed against the existing list.
		step.tagAdapter.notifyDataSetChanged();
		if (step.tagList.size() > MagazineEditMagzInfoStep3.pageSize)
		{
			step.changeLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			step.changeLayout.setVisibility(View.GONE);

		}
	}
}
