/*
 * Handles the reply to a star-rating query for the current movie. On returncode "0" it copies the
 * first entries of the ratingnum and ratingsum arrays into vodBean and redraws the rating view; a
 * transport failure shows the rating_failed toast, while a bad reply is only logged.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import org.json.JSONArray;
import org.json.JSONObject;

class RatingQueryListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final DetailMovieInfoFragment fragment;

    RatingQueryListener(DetailMovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d("DetailMovieInfoFragment", "sdkQueryStarRating onFailReturn,arg0= " + errorMsg + " ,arg1=" + errorCode);
        ToastHelper.getInstance().show(StringResolver.getString(R.string.rating_failed));
    }

    @Override
    public void onDataReturn(String data) {
        LogEx.d("DetailMovieInfoFragment", "sdkQueryStarRating:  onDataReturn,arg0= " + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getString throws when returncode is absent, so such a reply lands in the catch below
            // and changes nothing.
            if (jsonObject.getString("returncode").equals("0")) {
                LogEx.d("DetailMovieInfoFragment", "Data Parse begin");
                JSONArray jsonArray;
                // getString throws for a missing key and returns the value's text for a present
                // one, so a missing ratingnum aborts the whole update through the catch, ratingsum
                // included.
                if (!(jsonObject.getString("ratingnum") == null || TextUtils.isEmpty(jsonObject.getString("ratingnum")))) {
                    jsonArray = jsonObject.getJSONArray("ratingnum");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // Only element 0 is kept, as a string; e.g. ratingnum ["12"] stores "12".
                        this.fragment.vodBean.setRatingNum(jsonArray.getString(0));
                    }
                }
                if (!(jsonObject.getString("ratingsum") == null || TextUtils.isEmpty(jsonObject.getString("ratingsum")))) {
                    jsonArray = jsonObject.getJSONArray("ratingsum");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        this.fragment.vodBean.setRatingSum(jsonArray.getString(0));
                    }
                }
                this.fragment.updateRatingView(this.fragment.vodBean);
            }
        } catch (Exception e) {
            LogEx.d("DetailMovieInfoFragment", "sdkQueryStarRating exception = " + e.getMessage());
        }
    }
}
