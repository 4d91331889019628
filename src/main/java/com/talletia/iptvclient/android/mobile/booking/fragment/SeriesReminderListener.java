package com.talletia.iptvclient.android.mobile.booking.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONObject;

class SeriesReminderListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final BookingFragment fragment;

    SeriesReminderListener(BookingFragment paramBookingFragment) {
        this.fragment = paramBookingFragment;
    }

    public void onDataReturn(String paramString) {
        LogEx.d("BookingFragment", "sdkDoEPGServerSeriesReminder data return : " + paramString);
        try {
            JSONObject localJSONObject = new JSONObject(paramString);
            // Only returncode "0" counts as success. A different code, a missing returncode or a
            // body that isn't JSON ends here or in the catch, so the fragment never hears back.
            if (localJSONObject.getString("returncode").equals("0")) {
                this.fragment.onSeriesReminderRequestSucceeded();
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * Failures are logged only, and the fragment is not notified.
     */
    public void onFailReturn(int returnCode, String errorMsg) {
        LogEx.d("BookingFragment", "returncode is " + returnCode + " , errormsg is " + errorMsg);
    }
}
