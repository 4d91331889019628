/*
 * Handles the reply to a star-rating query for the shown title. On a "0" return code it copies the
 * first entries of the "ratingnum" and "ratingsum" arrays into vodBean and refreshes the rating
 * view. Any exception while parsing is logged and skips the refresh. A transport failure is logged
 * and shown as a rating-failed toast.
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

class StarRatingQueryListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    private final DetailSeriesInfoFragment fragment;

    StarRatingQueryListener(DetailSeriesInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String result) {
        LogEx.d("DetailSeriesInfoFragment", "sdkQueryStarRating:  onDataReturn,arg0= "
                + result);
        try {
            JSONObject jsonObj = new JSONObject(result);

            // getString throws when "returncode" is missing, which lands in the catch below and
            // not in the failure toast.
            if (jsonObj.getString("returncode").equals("0")) {
                LogEx.d("DetailSeriesInfoFragment", "Data Parse begin");

                // getString turns an array into its JSON text, so an empty "[]" still passes this
                // check. A missing key throws and skips everything after it, including ratingsum
                // and the view refresh.
                if (jsonObj.getString("ratingnum") != null &&
                        !TextUtils.isEmpty(jsonObj.getString("ratingnum"))) {
                    JSONArray jsonArrayNum = jsonObj.getJSONArray("ratingnum");
                    // An empty array leaves the previous value in vodBean.
                    if (jsonArrayNum != null && jsonArrayNum.length() != 0) {
                        fragment.vodBean.setRatingNum(jsonArrayNum.getString(0));
                    }
                }

                if (jsonObj.getString("ratingsum") != null &&
                        !TextUtils.isEmpty(jsonObj.getString("ratingsum"))) {
                    JSONArray jsonArraySum = jsonObj.getJSONArray("ratingsum");
                    if (jsonArraySum != null && jsonArraySum.length() != 0) {
                        fragment.vodBean.setRatingSum(jsonArraySum.getString(0));
                    }
                }
                fragment.updateRatingView();
            }
        } catch (Exception e) {
            LogEx.d("DetailSeriesInfoFragment",
                    "sdkQueryStarRating exception = "
                            + e.getMessage());
        }
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d("DetailSeriesInfoFragment",
                "sdkQueryStarRating onFailReturn,arg0= "
                        + errorMsg + " ,arg1="
                        + errorCode);
        ToastHelper.getInstance().show(
                StringResolver.getString(R.string.rating_failed));
    }
}
