/*
 * Handles the recommended-VOD list response for HomeRecommendVODColumnView. With return code "0",
 * the body is parsed into the view; otherwise the error is logged and the view hidden. The
 * listener's onComplete is called after every response.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import android.text.TextUtils;
import android.view.View;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.homepage.SDKHomePageMgr;

import org.json.JSONObject;

/**
 * 处理推荐点播列表返回信息
 */
class RecommendVodListListener implements SDKHomePageMgr.OnRecommendVodListReturnListener
{
    private final HomeRecommendVODColumnView view;

    RecommendVodListListener(HomeRecommendVODColumnView view) {
        this.view = view;
    }

    @Override
    public void onRecommendVodListReturn(String returnCode, String errorMsg, String data)
    {
        LogEx.d("HomeRecommendVODColumnView", "data : " + data);

        if(TextUtils.equals(returnCode, "0"))
        {
            try
            {
                JSONObject jsonObject = new JSONObject(data);
                view.parseResponse(jsonObject);
            }
            catch (Exception e)
            {
                // A malformed body is printed and logged, but the view stays visible.
                e.printStackTrace();
                LogEx.e("HomeRecommendVODColumnView", e.getMessage());
            }
        }
        else
        {
            LogEx.e("HomeRecommendVODColumnView", "onRecommendVodListReturn fiald errorcode=" + returnCode + " ErrorMsg="
                    + errorMsg);
            view.setVisibility(View.GONE);
        }

        // Runs for success, parse failure and error alike.
        if(view.listener != null)
        {
            view.listener.onComplete();
        }
    }
}
