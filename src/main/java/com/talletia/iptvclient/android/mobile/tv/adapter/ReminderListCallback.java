/*
 * Receives the reply to the reminder list query and fills the adapter's reminder list with content
 * code and channel code pairs from the JSON. Every path calls onReminderListReturned afterwards,
 * whether the parse succeeds, the JSON is bad, or the request fails, so the adapter is told the
 * request has ended. On success the list keeps only the pairs from a fully parsed reply.
 */
package com.talletia.iptvclient.android.mobile.tv.adapter;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.reminder.ReminderInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class ReminderListCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final TvScheduleAdapter adapter;
    ReminderListCallback(TvScheduleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDataReturn(String json) {
        LogEx.d(TvScheduleAdapter.TAG, "sdkQueryEPGServerTvReminderList data return : " + json);

        // The existing list object is cleared, not replaced, so any other reference to it sees the
        // new contents; a list is created only when there was none.
        if (adapter.reminders != null) {
            adapter.reminders.clear();
        } else {
            adapter.reminders = new ArrayList<>();
        }

        try {
            JSONObject obj = new JSONObject(json);
            String code = obj.getString("returncode");
            // Any return code other than "0" leaves the list empty.
            if (code.equals("0")) {
                JSONArray array = obj.getJSONArray("reminders");
                for (int i = 0; i < array.length(); i++) {
                    ReminderInfo info = new ReminderInfo();
                    String contentcode = array.getJSONObject(i).getString("contentcode");
                    String channelcode = array.getJSONObject(i).getString("channelcode");

                    info.setFirstValue(contentcode);
                    info.setSecondValue(channelcode);
                    adapter.reminders.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse error partway through drops the pairs already added: if the third entry
            // lacks channelcode, the first two are removed as well.
            adapter.reminders.clear();
        }
        adapter.onReminderListReturned();
    }

    @Override
    public void onFailReturn(int returnCode, String errorMsg) {
        // On failure a null list stays null, so onReminderListReturned must cope with no list at
        // all.
        if (adapter.reminders != null) {
            adapter.reminders.clear();
        }
        adapter.onReminderListReturned();

        LogEx.d(TvScheduleAdapter.TAG, "sdkQueryEPGServerTvReminderList onFailReturn ,returncode : " + returnCode + " , errormsg : " + errorMsg);
    }
}
