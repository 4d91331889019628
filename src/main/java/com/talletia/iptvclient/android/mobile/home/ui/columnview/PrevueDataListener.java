/*
 * Receives the today's-prevue HTTP result for TodayPrevueColumnView. Returned data is parsed into
 * the view, while a failed request or an unparsable response hides the view. Either way, the
 * view's listener, if set, is told the load completed.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import android.view.View;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONObject;

class PrevueDataListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener
{
    private final TodayPrevueColumnView view;

    PrevueDataListener(TodayPrevueColumnView view) {
        this.view = view;
    }

    @Override
    public void onFailReturn(int statuscode, String errorMsg)
    {
        LogEx.w("TodayPrevueColumnView", "errorcode:" + statuscode + " ,errormessage:" + errorMsg);
        view.setVisibility(View.GONE);

        
        if(view.listener != null)
        {
            view.listener.onComplete();
        }
    }

    @Override
    public void onDataReturn(String data)
    {
        LogEx.d("TodayPrevueColumnView", "Recommend Prevue Data:  onDataReturn,arg0= " + data);
        try
        {
            JSONObject jsonObject = new JSONObject(data);
            // Any exception from building or parsing the JSON, such as a malformed body, is caught
            // and hides the view.
            view.parseResponse(jsonObject);
        }
        catch (Exception e)
        {
            view.setVisibility(View.GONE);
            LogEx.e("TodayPrevueColumnView", e.getMessage());
        }

        // Runs after both a successful parse and a parse failure, so the caller is notified once
        // per response.
        if(view.listener != null)
        {
            view.listener.onComplete();
        }
    }
}
