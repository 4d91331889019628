/*
 * Turns the server's answer to a reminder list request into a JSONArray and passes it, with the
 * tab the request was made for, to BookingFragment.onReminderList. Both the data path and the
 * failure path end in that one call, so the fragment hears back once for each answer.
 */
package com.talletia.iptvclient.android.mobile.booking.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONArray;
import org.json.JSONObject;

/** Answer of a reminder list request ("reminders" of TV or series) for one tab. */
class ReminderListListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final BookingFragment fragment;
    final int tab;

    ReminderListListener(BookingFragment fragment, int tab) {
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public void onDataReturn(String data) {
        // Stays null on a returncode other than "0", a missing "reminders" entry or data that does
        // not parse, so the fragment gets null rather than an empty array in all those cases.
        JSONArray list = null;
        try {
            JSONObject json = new JSONObject(data);
            if ("0".equals(json.optString("returncode"))) {
                list = json.optJSONArray("reminders");
            }
        } catch (Exception e) {
            LogEx.e("BookingFragment", e.getMessage());
        }
        fragment.onReminderList(tab, list);
    }

    @Override
    public void onFailReturn(int returnCode, String errorMsg) {
        LogEx.d("BookingFragment", "list failed " + returnCode + " " + errorMsg);
        fragment.onReminderList(tab, null);
    }
}
