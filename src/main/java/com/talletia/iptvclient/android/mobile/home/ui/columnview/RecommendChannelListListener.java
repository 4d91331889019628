/*
 * Handles the recommended-channel list response. On return code "0", the JSON body is parsed into
 * HomeRecommendTVColumnView through its static parseRecommendData; otherwise the error is logged
 * and the view hidden. The view's listener receives onAction after every response.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import android.text.TextUtils;
import android.view.View;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.homepage.SDKHomePageMgr;

import org.json.JSONObject;

/**
 * 推荐频道列表返回处理
 */
class RecommendChannelListListener implements SDKHomePageMgr.OnRecommendChannelListReturnListener
{
    private final HomeRecommendTVColumnView view;

    RecommendChannelListListener(HomeRecommendTVColumnView view) {
        this.view = view;
    }

    @Override
    public void onRecommendChannelListReturn(String returnCode, String errorMsg, String data)
    {
        if (TextUtils.equals(returnCode, "0"))
        {
            JSONObject jsonObject;
            try
            {
                jsonObject = new JSONObject(data);
                HomeRecommendTVColumnView.parseRecommendData(view, jsonObject);
            }
            catch (Exception e)
            {
                // A parse failure is only logged. Unlike a failing return code, it leaves the
                // view's visibility unchanged.
                LogEx.e(HomeRecommendTVColumnView.TAG, e.getMessage());
            }
        }
        else
        {
            LogEx.e(HomeRecommendTVColumnView.TAG, "onRecommendChannelListReturn fiald errorcode=" + returnCode + " ErrorMsg="
                    + errorMsg);
            view.setVisibility(View.GONE);
        }


        // Called whether parsing succeeded or not.
        if(view.listener != null)
        {
            view.listener.onAction();
        }
    }
}
