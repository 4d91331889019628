/*
 * Turns the server's reply to a rating submission into a toast, and on success asks the fragment
 * to query the rating again. Every outcome other than a returncode of "0" ends in the same failure
 * toast.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import org.json.JSONObject;

/**
 * Handles the server reply to a rating submission from DetailSeriesInfoFragment.
 */
class SeriesRatingSubmitListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    private final DetailSeriesInfoFragment fragment;

    SeriesRatingSubmitListener(DetailSeriesInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // Only returncode "0" counts as success. The rating is then queried again so the shown
            // score includes the new vote.
            if (json.getString("returncode").equals("0")) {
                fragment.queryRating();
                ToastHelper.getInstance().show(
                        StringResolver.getString(R.string.rating_success));
            } else {
                ToastHelper.getInstance().show(
                        StringResolver.getString(R.string.rating_failed));
            }
        } catch (Exception e) {
            // Reached when the body is not a JSON object or lacks "returncode"; the user sees the
            // same toast as for a non-zero code, and only the log line carries the detail.
            ToastHelper.getInstance().show(
                    StringResolver.getString(R.string.rating_failed));
            LogEx.d("AccountPersonDetailInfoFragment", "exception = " + e.getMessage());
        }
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        // errorCode and errorMsg are not used; a transport failure only shows the failure toast.
        ToastHelper.getInstance().show(
                StringResolver.getString(R.string.rating_failed));
    }
}
