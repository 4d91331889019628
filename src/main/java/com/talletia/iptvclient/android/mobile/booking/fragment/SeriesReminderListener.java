/*
 * Handles the reply to the series-reminder request: the body is logged, parsed as JSON, and the
 * booking fragment is notified only when returncode equals the string "0".
 */
package com.talletia.iptvclient.android.mobile.booking.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONObject;

class SeriesReminderListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final BookingFragment fragment;

    SeriesReminderListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    public void onDataReturn(String data) {
        LogEx.d("BookingFragment", "sdkDoEPGServerSeriesReminder data return : " + data);
        // A body that is not JSON or lacks returncode is caught here and gives no callback.
        try {
            JSONObject json = new JSONObject(data);
            if (json.getString("returncode").equals("0")) {
                this.fragment.onSeriesReminderRequestSucceeded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are only logged; the fragment hears nothing.
     */
    public void onFailReturn(int returnCode, String errorMsg) {
        LogEx.d("BookingFragment", "returncode is " + returnCode + " , errormsg is " + errorMsg);
    }
}
