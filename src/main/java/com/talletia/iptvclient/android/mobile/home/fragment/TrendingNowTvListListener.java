/*
 * Handles the trending-list HTTP reply for the home trending-now fragment. It keeps the first few
 * results as vodItems and requests their VOD info in one call. It then calls updateList. A failed
 * request empties vodItems and also calls updateList.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.models.ProgramInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class TrendingNowTvListListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final HomeTrendingNowFragment owner;

    TrendingNowTvListListener(HomeTrendingNowFragment fragment) {
        this.owner = fragment;
    }

    public void onDataReturn(String data) {
        try {
            LogEx.d("HomeTrendingNowFragment", "TrendingNowTvList onDataReturn=" + data);
            JSONObject response = new JSONObject(data);
            // Only code "0000" rebuilds the list. Other codes and exceptions leave vodItems
            // untouched and skip updateList.
            if (TextUtils.equals("0000", response.optString("code"))) {
                JSONArray results = response.optJSONObject("message").optJSONArray("result");
                if (this.owner.vodItems != null) {
                    this.owner.vodItems.clear();
                } else {
                    this.owner.vodItems = new ArrayList();
                }
                // Parallel comma-joined strings: position k of programCodes and cpNames belong to
                // the same item, for example "A,B" and "cp1,cp2".
                StringBuffer programCodes=new StringBuffer();
               StringBuffer cpNames=new StringBuffer();
                int i = 0;
                while (i < results.length()) {
                    JSONObject item = results.optJSONObject(i);
                    ProgramInfo programInfo=new ProgramInfo(item);
                    // The check runs before each add, so at most six items are kept. Sizes 0
                    // through 5 each pass, and the seventh result stops the loop at size 6.
                    if (this.owner.vodItems.size() > 5) {
                        break;
                    }
                    if (i == 0) {
                        programCodes = programCodes.append(programInfo.getProgramCode());
                        cpNames = cpNames.append(programInfo.getCpName());
                    } else {
                        programCodes = programCodes.append("," + programInfo.getProgramCode());
                        cpNames = cpNames.append("," + programInfo.getCpName());
                    }
                    this.owner.vodItems.add(programInfo);
                    i += 1;
                }
                // Sent even when there were no results, in which case both strings are empty.
                HomeTrendingNowFragment.requestVideoListInfo(this.owner, programCodes.toString(), cpNames.toString());
                this.owner.updateList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.e("HomeTrendingNowFragment", "TrendingNowTvList onFailReturn erroecode=" + errorCode + "; errormsg=" + errorMsg);
        // Leaves vodItems empty before updateList, the same state as a successful reply with no
        // results.
        if (this.owner.vodItems != null) {
            this.owner.vodItems.clear();
        } else {
            this.owner.vodItems = new ArrayList();
        }
        this.owner.updateList();
    }
}
