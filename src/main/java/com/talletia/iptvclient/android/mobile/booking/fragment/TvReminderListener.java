package com.talletia.iptvclient.android.mobile.booking.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONObject;

class TvReminderListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final BookingFragment fragment;

    TvReminderListener(BookingFragment paramBookingFragment) {
        this.fragment = paramBookingFragment;
    }

    public void onDataReturn(String paramString) {
        LogEx.d("BookingFragment", "sdkDoEPGServerTvReminder data return : " + paramString);
        try {
            JSONObject localJSONObject = new JSONObject(paramString);
            // Success is only a returncode equal to the string "0". Another code, a missing key or
            // a non-JSON body leaves the fragment uncalled.
            if (localJSONObject.getString("returncode").equals("0")) {
                this.fragment.onTvReminderRequestSucceeded();
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * Request failures are only logged, and no fragment callback fires.
     */
    public void onFailReturn(int returnCode, String errorMsg) {
        LogEx.d("BookingFragment", "returncode is " + returnCode + " , errormsg is " + errorMsg);
    }
}
