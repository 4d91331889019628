/*
 * Handles the reply to the TV-reminder request: it logs the body, parses it as JSON, and notifies
 * the booking fragment only when returncode equals the string "0".
 */
package com.talletia.iptvclient.android.mobile.booking.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONObject;

class TvReminderListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final BookingFragment fragment;

    TvReminderListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    public void onDataReturn(String data) {
        LogEx.d("BookingFragment", "sdkDoEPGServerTvReminder data return : " + data);
        // A body that is not JSON or lacks returncode ends up in the catch and gives no callback.
        try {
            JSONObject json = new JSONObject(data);
            if (json.getString("returncode").equals("0")) {
                this.fragment.onTvReminderRequestSucceeded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are only logged; the fragment is not told.
     */
    public void onFailReturn(int returnCode, String errorMsg) {
        LogEx.d("BookingFragment", "returncode is " + returnCode + " , errormsg is " + errorMsg);
    }
}
