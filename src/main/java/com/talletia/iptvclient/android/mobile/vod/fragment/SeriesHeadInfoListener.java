/*
 * Handles the series head info result. The first element of the data array becomes the fragment's
 * headInfo, and the fragment is then told to show it, build and refresh the series views, select
 * an episode and, depending on configuration and device, load recommendations. Failures reset
 * headInfoLoading to false; the success path leaves that flag to the fragment.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.javabean.models.SeriesHeadBean;

import org.json.JSONArray;
import org.json.JSONObject;

class SeriesHeadInfoListener
    implements SDKVodMgr.OnSeriesHeadInfoReturnListener
{

    SeriesHeadInfoListener(DetailSeriesFragment detailseriesfragment)
    {
        fragment = detailseriesfragment;
    }

    public void onSeriesHeadInfoReturn(String returnCode, String errorMsg, String data)
    {
        if(TextUtils.equals(returnCode, "0"))
            try
            {
                JSONArray jsonarray = (new JSONObject(data)).getJSONArray("data");
                LogEx.d(DetailSeriesFragment.TAG, (new StringBuilder()).append("query series head info ,data : ").append(data).toString());
                // An empty data array does nothing, and headInfoLoading is not reset in that case.
                if(jsonarray.length() > 0)
                {
                    JSONObject jsonobject = jsonarray.getJSONObject(0);
                    fragment.headInfo = SeriesHeadBean.getSeriesHeadBeanFromJSon(jsonobject);
                    fragment.showHeadInfo(fragment.headInfo);
                    fragment.initSeriesViews();
                    fragment.refreshSeriesViews();
                    // seriesSerialNumInGroup is shifted by one before selecting, so 0 selects
                    // episode 1.
                    fragment.selectEpisode(1 + fragment.seriesSerialNumInGroup);
                    // Recommendations load unless the isAt property is "1" and the device is also
                    // a tablet; both must hold for loading to be skipped.
                    if(!"1".equals(ConfigMgr.readPropertie("isAt")) || !BaseApp.isTablet(fragment.activity))
                        fragment.loadRecommendations();
                }
            }
            catch(Exception exception)
            {
                LogEx.e(DetailSeriesFragment.TAG, exception.getMessage());
                // Also reached when any of the fragment calls above throws, so a failure mid-way
                // can leave the views partly updated with the flag cleared.
                fragment.headInfoLoading = false;
            }
        else
            fragment.headInfoLoading = false;
    }

    final DetailSeriesFragment fragment;
}
