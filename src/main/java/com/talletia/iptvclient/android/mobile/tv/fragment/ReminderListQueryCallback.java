/*
 * Parses the reminder list returned by the SDK HTTP query and gives it to the page's
 * reminderAdapter. On return code "0", each entry's contentcode and channelcode become one
 * ReminderInfo, and the new list replaces the adapter's reminders. On failure, the existing list
 * is cleared in place. The adapter view is refreshed on both paths, and parse errors are only
 * printed.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.reminder.ReminderInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callback for querying reminder list from SDK
 */
class ReminderListQueryCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final PageRefreshable fragment;

    ReminderListQueryCallback(PageRefreshable fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String result) {
        // Parse reminder list from response
        LogEx.d(PageRefreshable.logTag, "sdkQueryEPGServerTvReminderList data return : " + result);
        try {
            JSONObject dataJson = new JSONObject(result);
            // Any other returncode leaves the adapter's reminders unchanged; the view is still
            // refreshed after the try block.
            if (dataJson.getString("returncode").equals("0")) {
                JSONArray reminderListInfo = dataJson.getJSONArray("reminders");
                ArrayList<ReminderInfo> list = new ArrayList<ReminderInfo>();
                if (fragment.reminderAdapter != null) {
                    // This refresh runs while the old list is still in place; the refresh after
                    // the try block shows the new list.
                    fragment.reminderAdapter.refreshView();
                }
                for (int i = 0; i < reminderListInfo.length(); i++) {
                    ReminderInfo reminderInfo = new ReminderInfo();
                    // Entry i becomes one ReminderInfo, with contentcode as its first value and
                    // channelcode as its second.
                    reminderInfo.setFirstValue(reminderListInfo.optJSONObject(i).optString("contentcode"));
                    reminderInfo.setSecondValue(reminderListInfo.optJSONObject(i).optString("channelcode"));
                    list.add(reminderInfo);
                }
                // Replaces the list reference rather than filling the old list, so any earlier
                // reference to the reminders keeps the old entries.
                fragment.reminderAdapter.reminders = list;
            }
        } catch (Exception e) {
            // A missing returncode or reminders key throws a JSONException and lands here, leaving
            // the previous list in place.
            e.printStackTrace();
        }
        if (fragment.reminderAdapter != null) {
            fragment.reminderAdapter.refreshView();
        }
    }

    @Override
    public void onFailReturn(int returnCode, String errorMsg) {
        // Clears the existing list object in place instead of assigning a new one.
        if (fragment.reminderAdapter.reminders != null) {
            fragment.reminderAdapter.reminders.clear();
        }
        if (fragment.reminderAdapter != null) {
            fragment.reminderAdapter.refreshView();
        }
        LogEx.d(PageRefreshable.logTag, "sdkQueryEPGServerTvReminderList onFailReturn ,returncode : " + returnCode + " , errormsg : " + errorMsg);
    }
}
