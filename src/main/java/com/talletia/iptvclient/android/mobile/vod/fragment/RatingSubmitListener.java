/*
 * Handles the reply to submitting a star rating. Every path shows a toast: returncode "0" reloads
 * the rating through refreshRating and shows rating_success, while another code, a parse error or
 * a transport failure shows rating_failed, with failures and exceptions also logged.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import org.json.JSONObject;

class RatingSubmitListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final DetailMovieInfoFragment fragment;

    RatingSubmitListener(DetailMovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d("DetailMovieInfoFragment", "sdkDoStarRating nFailReturn,arg0= " + errorMsg + " ,arg1=" + errorCode);
        ToastHelper.getInstance().show(StringResolver.getString(R.string.rating_failed));
    }

    @Override
    public void onDataReturn(String data) {
        LogEx.d("DetailMovieInfoFragment", "sdkDoStarRating:  onDataReturn,arg0= " + data);
        try {
            if (new JSONObject(data).getString("returncode").equals("0")) {
                // Refreshing here means the rating is requested again only after the server
                // accepted the vote.
                this.fragment.refreshRating();
                ToastHelper.getInstance().show(StringResolver.getString(R.string.rating_success));
                return;
            }
            ToastHelper.getInstance().show(StringResolver.getString(R.string.rating_failed));
        } catch (Exception e) {
            ToastHelper.getInstance().show(StringResolver.getString(R.string.rating_failed));
            LogEx.d("DetailMovieInfoFragment", "exception = " + e.getMessage());
        }
    }
}
