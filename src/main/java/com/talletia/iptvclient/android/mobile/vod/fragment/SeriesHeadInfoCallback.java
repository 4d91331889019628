/*
 * Handles the series head-info reply for the HD series page. On return code "0" it reads the first
 * element of the JSON "data" array into owner.seriesHeadBean and shows its program name as the
 * title. It stores the bean in the shared arguments Bundle, then creates and places a
 * DetailSeriesFragment in the left container and a DetailRecommendFragment_HD in the right one.
 * Other return codes and an empty array leave the page unchanged, and parse errors are only
 * logged.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.javabean.models.SeriesHeadBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * Title: 获取连续剧头部信息监听器
 * </p>
 * <p>
 * Description:连续剧查询
 * </p>
 *
 */
class SeriesHeadInfoCallback implements SDKVodMgr.OnSeriesHeadInfoReturnListener {
	final DetailSeriesFragment_HD owner;

	SeriesHeadInfoCallback(DetailSeriesFragment_HD hd) {
		owner = hd;
    }

	/**
	 * @param returnCode 0表示获取成功
	 * @param errormsg 错误码对应的错误信息
	 * @param data 连续剧头部信息json串
	 */
	@Override
	public void onSeriesHeadInfoReturn(String returnCode, String errormsg, String data) {
		LogEx.d("DetailSeriesFragment_HD", "returncode = " + returnCode + " errormsg = " + errormsg + " data = " + data);
		
		if(TextUtils.equals(returnCode,"0"))//成功
		{
			JSONObject json;
			try {
				json = new JSONObject(data);
				JSONArray array = json.getJSONArray("data");
				// Only index 0 is used; any further elements are ignored.
				if(array.length() > 0)
				{
					JSONObject head = array.getJSONObject(0);
					owner.seriesHeadBean = SeriesHeadBean.getSeriesHeadBeanFromJSon(head);
					String title = owner.seriesHeadBean.getProgramname();
					owner.titleText.setText(title);
					
					// The bean goes into owner.arguments before either child fragment is created,
					// and both children receive that same Bundle instance.
					owner.arguments.putSerializable("SeriesHeadBean", owner.seriesHeadBean);
					//左边
					owner.seriesFragment = new DetailSeriesFragment();
					owner.seriesFragment.setArguments(owner.arguments);
					// Child fragments are placed only after the title is set, so a parse exception
					// thrown earlier leaves both containers unfilled.
					owner.replaceFragment(R.id.series_left_fragment_container_hd, owner.seriesFragment);
					//右边
					owner.recommendFragment = new DetailRecommendFragment_HD();
					owner.recommendFragment.setArguments(owner.arguments);
					owner.replaceFragment(R.id.series_right_fragment_container_hd, owner.recommendFragment);
				}
			} catch (Exception e) {
				LogEx.e("DetailSeriesFragment_HD", e.getMessage());
			}
		} 
	}
}
