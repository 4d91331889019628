/*
 * Handles the server reply to a report sent by DataStatistics.postReport. When the JSON returncode
 * is "0" it acts on statType: 0 clears the owner's foregroundTimes so the next report counts from
 * zero, and 1 marks the shared user profile as reported. Failures and replies that are not JSON
 * are only logged.
 */
package com.talletia.iptvclient.android.common.util;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONException;
import org.json.JSONObject;

class ReportResponseListener
	implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

	@Override
	public void onDataReturn(String data) {
		LogEx.d("DataStatisticsUtil",
				(new StringBuilder()).append("onDataReturn s = ").append(data)
						.toString());
		try {
			JSONObject json = new JSONObject(data);
			String returnCode = json.optString("returncode");
			// optString returns an empty string when returncode is missing, so such replies change
			// nothing.
			if ("0".equals(returnCode))
				if (statType == 0) {
					statistics.foregroundTimes = 0;
				} else if (statType == 1) {
					if (DataStatistics.userProfile != null) {
						DataStatistics.userProfile.setReported(true);
					}
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailReturn(int errorCode, String errorMsg) {
		LogEx.d("DataStatisticsUtil",
				(new StringBuilder()).append("onFailReturn s = ").append(errorMsg)
						.toString());
	}
	
	final int statType;		// 0:networkstat 上报
	final DataStatistics statistics;
	
	ReportResponseListener(final DataStatistics statistics, final int type)
	{
		this.statistics = statistics;
		statType = type;
	}
}
