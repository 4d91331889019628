/*
 * Parses the current-programme reply from the SDK prevue manager into the home trending-now
 * fragment's prevueItems, then queues the fragment's prevueMatcher on its executor. Each group in
 * the reply's data array contributes at most one PrevueItem: the first entry that
 * HomeTrendingNowFragment.isBroadcastingNow accepts. A reply with a non-zero code or empty data is
 * only logged, and prevueItems stays unchanged.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.common.prevue.PrevueItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class TrendingNowPrevueListener implements SDKPrevueMgr.OnCurrentPrevueReturnListener {
    final HomeTrendingNowFragment owner;

    TrendingNowPrevueListener(HomeTrendingNowFragment fragment) {
        this.owner = fragment;
    }

    public void onCurrentPrevueReturn(String returnCode, String errorMsg, String data) {
        // Success needs the exact string "0" and non-empty data.
        if ((TextUtils.equals(returnCode, "0")) && (!TextUtils.isEmpty(data))) {
            try {
                LogEx.w("HomeTrendingNowFragment", "onCurrentPrevueReturn" + data);
                JSONArray jsonArray = new JSONObject(data).getJSONArray("data");
                // The existing list is reused and emptied first, so only this reply's items
                // remain.
                if (this.owner.prevueItems == null) {
                    this.owner.prevueItems = new ArrayList();
                } else {
                    this.owner.prevueItems.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONArray group = jsonArray.getJSONArray(i);
                    if (group != null) {
                        // take only the first entry of each group that passes the fragment's check
                        for (int j = 0; j < group.length(); j++) {
                            // A group in which no entry passes adds nothing to the list.
                            if (HomeTrendingNowFragment.isBroadcastingNow(this.owner, group.optJSONObject(j))) {
                                JSONObject prevue = group.optJSONObject(j);
                                PrevueItem prevueItem = new PrevueItem(prevue);
                                this.owner.prevueItems.add(prevueItem);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LogEx.e("HomeTrendingNowFragment", e.getMessage());
            }
            // Submitted even if parsing threw, so the matcher works on whatever was parsed before
            // the exception.
            this.owner.executor.submit(this.owner.prevueMatcher);
        } else {
            LogEx.w("HomeTrendingNowFragment", "getCurrentPrevue failed");
        }
    }
}
