/*
 * Handles the reply to a request that sets or clears a program reminder. It keeps the selected
 * flag, program and row views captured when the request was made. On return code "0" it updates
 * those views, then tells the adapter the reminder changed.
 */
package com.talletia.iptvclient.android.mobile.tv.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;

import org.json.JSONObject;

class ReminderRequestCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final TvScheduleAdapter adapter;
    /**
     * Passed unchanged to updateReminderView, so the row shows the state that was requested.
     */
    final boolean selected;
    final PrevueBean prevue;
    final ImageView posterView;
    final TextView titleView;

    ReminderRequestCallback(TvScheduleAdapter adapter,
                            boolean selected,
                            PrevueBean prevue,
                            ImageView posterView,
                            TextView titleView) {
        this.adapter = adapter;
        this.selected = selected;
        this.prevue = prevue;
        this.posterView = posterView;
        this.titleView = titleView;
    }

    @Override
    public void onDataReturn(String json) {
        LogEx.d(TvScheduleAdapter.TAG, "sdkDoEPGServerTvReminder data return : " + json);

        try {
            JSONObject obj = new JSONObject(json);
            String code = obj.getString("returncode");
            // Other return codes, bad JSON and request failures only log, and the row keeps its
            // old reminder state.
            if (code.equals("0")) {
                adapter.updateReminderView(selected, prevue, posterView, titleView);

                adapter.onReminderUpdated();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailReturn(int returnCode, String errorMsg) {
        LogEx.d(TvScheduleAdapter.TAG, "returncode is " + returnCode + " , errormsg is " + errorMsg);
    }
}
