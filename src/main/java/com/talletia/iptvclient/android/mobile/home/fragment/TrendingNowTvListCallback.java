/*
 * Parses the trending TV list for HomeTrendingNowFragment. On code "0000" it refills
 * fragment.tvItems with up to six TrendingNowBean entries, joins their content types into a
 * comma-separated string for requestTrendingDetails, and calls updateList. A failed request
 * empties tvItems and also calls updateList; malformed JSON or any other code returns without
 * touching the list.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.models.TrendingNowBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TrendingNowTvListCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final HomeTrendingNowFragment fragment;

    TrendingNowTvListCallback(HomeTrendingNowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String s) {
        LogEx.d("HomeTrendingNowFragment", "TrendingNowTvList onDataReturn=" + s);
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable text returns here and leaves tvItems and the list view as they were.
            return;
        }
        assert jsonObj != null;
        String code = jsonObj.optString("code");
        if (TextUtils.equals("0000", code)) {
            JSONObject msgObj = jsonObj.optJSONObject("message");
            JSONArray resultArray = msgObj.optJSONArray("result");
            // tvItems is cleared in place if it exists, or created if not, so the loop can add to
            // it directly.
            if (fragment.tvItems != null) {
                fragment.tvItems.clear();
            } else {
                fragment.tvItems = new ArrayList<>();
            }
            StringBuffer stringBuffer = new StringBuffer();
            for (int j = 0; j < resultArray.length(); j++) {
                JSONObject resultObj = resultArray.optJSONObject(j);
                TrendingNowBean bean = new TrendingNowBean(resultObj);
                // addTrendingItem sees every parsed bean up to and including the one that triggers
                // the break below, so it can receive one more bean than tvItems keeps.
                HomeTrendingNowFragment.addTrendingItem(fragment, bean);

                // Example: with 10 results, beans 0 to 5 are kept (size 6); at bean 6 the size
                // check breaks, so the content-type string lists six types.
                if (fragment.tvItems.size() > 5) {
                    break;
                }
                if (j == 0) {
                    // Only the first type has no leading comma, so three beans give "t0,t1,t2".
                    stringBuffer = stringBuffer.append(bean.getContentType());
                } else {
                    stringBuffer = stringBuffer.append(",").append(bean.getContentType());
                }
                fragment.tvItems.add(bean);
            }
            LogEx.d("HomeTrendingNowFragment", "mTrendingNowBeanTVList=" + fragment.tvItems.size());
            // The detail request carries the kept beans' content types in the same order as
            // tvItems.
            HomeTrendingNowFragment.requestTrendingDetails(fragment, stringBuffer.toString());
            fragment.updateList();
        }
    }


    @Override
    public void onFailReturn(int errcode, String errormsg) {
        LogEx.d("HomeTrendingNowFragment", "TrendingNowTvList onFailReturn erroecode=" + errcode + "; errormsg=" + errormsg);
        if (fragment.tvItems != null) {
            fragment.tvItems.clear();
        } else {
            fragment.tvItems = new ArrayList<>();
        }
        // After clearing, updateList shows an empty list rather than stale items.
        fragment.updateList();
    }
}
