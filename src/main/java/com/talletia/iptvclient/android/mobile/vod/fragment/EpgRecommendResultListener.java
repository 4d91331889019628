/*
 * Receives the SDK's VOD list result for the series fragment's EPG-based recommendation query. It
 * parses the returned text as JSON and passes the object to the fragment's parseRecommendByEpg,
 * which does the rest of the work.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;

import org.json.JSONObject;

class EpgRecommendResultListener
    implements SDKVodMgr.OnVodListReturnListener
{

    EpgRecommendResultListener(DetailSeriesFragment detailseriesfragment)
    {
        fragment = detailseriesfragment;
    }

    public void onVodListReturn(String returnCode, String errorMsg, String data)
    {
        // Any return code other than "0" is dropped silently: nothing is logged and the fragment
        // is not called.
        if(TextUtils.equals(returnCode, "0"))
            try
            {
                JSONObject jsonobject = new JSONObject(data);
                LogEx.d(DetailSeriesFragment.TAG, (new StringBuilder()).append("sdkQueryRecommendByEpg:").append(jsonobject.toString()).toString());
                fragment.parseRecommendByEpg(jsonobject);
            }
            catch(Exception exception)
            {
                // Malformed JSON, or an exception thrown inside parseRecommendByEpg, ends up here
                // and is only written to the debug log.
                LogEx.d(DetailSeriesFragment.TAG, (new StringBuilder()).append("sdkQueryRecommendByEpg  exception = ").append(exception.getMessage()).toString());
            }
    }

    final DetailSeriesFragment fragment;
}
