/*
 * Last step of adding programs in MagazineWatchAddFragment, run when the series head-info lookup
 * replies. The progress dialog is hidden, and each selected program is tagged with its returned
 * telecomcode. The list is then posted as a MagazineListEvent, and the activity finishes.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.eventbus.magazine.MagazineListEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SeriesHeadInfoCallback
		implements SDKVodMgr.OnSeriesHeadInfoReturnListener
{
	final MagazineWatchAddFragment fragment;

	SeriesHeadInfoCallback(MagazineWatchAddFragment fragment) {this.fragment = fragment;}

	@Override
	public void onSeriesHeadInfoReturn(String returnCode, String errorMsg, String data)
	{
		fragment.hideProgressDialog();
		LogEx.d("MagazineWatchAddFragment", "data = " + data);
		if ("0".equals(returnCode))
		{
			try
			{
				JSONObject json = new JSONObject(data);
				if (("0".equals(json.optString("returncode"))))
				{
					JSONArray array = json.optJSONArray("data");
					// Entries are matched to selectedPrograms by position, so the reply must keep
					// request order and be no longer than the selection.
					for (int i = 0; i < array.length(); i++)
					{
						fragment.selectedPrograms.get(i).setTag(array.getJSONObject(i).optString("telecomcode"));
					}

				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		// Also posted when the lookup fails or the body does not parse; the programs then go out
		// without new tags.
		MagazineListEvent event = new MagazineListEvent();
		event.setItems(fragment.selectedPrograms);
		EventBus.getDefault().post(event);
		if (null != fragment.getActivity())
		{
			fragment.getActivity().finish();
		}
	}
}
