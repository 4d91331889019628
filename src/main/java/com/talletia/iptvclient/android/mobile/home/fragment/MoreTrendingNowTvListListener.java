/*
 * Handles the trending-list HTTP reply for the more fragment. It rebuilds trendingItems from
 * message.result, then starts a follow-up request whose shape depends on the fragment's type. Type
 * "2" sends the joined content types to requestTrendingDetails. Any other type sends the joined
 * program codes and CP names to requestVideoList. Both onDataReturn and onFailReturn end in
 * finishRefresh, so the refresh indicator stops whether the call succeeded, failed or threw.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.models.ProgramInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class MoreTrendingNowTvListListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final HomeTrendingNowMoreFragment owner;

    MoreTrendingNowTvListListener(HomeTrendingNowMoreFragment fragment) {
        this.owner = fragment;
    }

    public void onDataReturn(String data) {
        try {
            LogEx.d("HomeTrendingNowMoreFragment", "TrendingNowTvList onDataReturn=" + data);
            JSONObject response = new JSONObject(data);
            // Only code "0000" counts as success. Other codes skip the rebuild, but the refresh is
            // still finished below.
            if (TextUtils.equals("0000", response.optString("code"))) {
                JSONArray results = response.optJSONObject("message").optJSONArray("result");
                // An existing list is emptied and the adapter is told at once, so the adapter
                // learns of the empty list before it is refilled.
                if (this.owner.trendingItems != null) {
                    this.owner.trendingItems.clear();
                    if (this.owner.adapter != null) {
                        this.owner.adapter.notifyDataSetChanged();
                    }
                } else {
                    this.owner.trendingItems = new ArrayList();
                }
                // Each buffer builds a comma-separated string with no leading comma. For three
                // items with codes A, B and C, programCodes becomes "A,B,C". cpNames is built in
                // the same order, so position k in both strings refers to the same item.
                StringBuffer programCodes = new StringBuffer();
                StringBuffer cpNames = new StringBuffer();
                StringBuffer contentTypes = new StringBuffer();
                int i = 0;
                while (i < results.length()) {
                    JSONObject item = results.optJSONObject(i);
                    ProgramInfo programInfo = new ProgramInfo(item);
                    // Type "2" passes each item to addTrendingItem and collects content types. Any
                    // other type collects program codes and CP names. Unlike the home list, there
                    // is no item limit.
                    if (TextUtils.equals("2", this.owner.type)) {
                        HomeTrendingNowMoreFragment.addTrendingItem(this.owner, programInfo);
                        if (i == 0) {
                            contentTypes = contentTypes.append(programInfo.getContentType());
                        } else {
                            contentTypes = contentTypes.append("," + programInfo.getContentType());
                        }
                    } else {
                        if (i == 0) {
                            programCodes = programCodes.append(programInfo.getProgramCode());
                            cpNames = cpNames.append(programInfo.getCpName());
                        } else {
                            programCodes = programCodes.append("," + programInfo.getProgramCode());
                            cpNames = cpNames.append("," + programInfo.getCpName());
                        }
                    }
                    // Every result is kept whatever the type, so trendingItems ends with one entry
                    // per result, in reply order.
                    this.owner.trendingItems.add(programInfo);
                    i += 1;
                }
                // The same type test as in the loop picks which joined strings are sent.
                if (TextUtils.equals("2", this.owner.type)) {
                    HomeTrendingNowMoreFragment.requestTrendingDetails(this.owner, contentTypes.toString());
                } else {
                    HomeTrendingNowMoreFragment.requestVideoList(this.owner, programCodes.toString(), cpNames.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached after an exception, which is printed and otherwise swallowed.
        this.owner.finishRefresh();
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        // A failed request leaves trendingItems as it was.
        this.owner.finishRefresh();
        LogEx.d("HomeTrendingNowMoreFragment", "TrendingNowTvList onFailReturn erroecode=" + errorCode + "; errormsg=" + errorMsg);
    }

}
