/*
 * Parses the current-programme reply from the SDK prevue manager into the more fragment's
 * contentItems, then queues the fragment's delayedTask on its executor. The reply's data field is
 * an array of groups. From each group, the first entry that
 * HomeTrendingNowMoreFragment.isPlayingNow accepts becomes one PrevueItem, so the list holds at
 * most one item per group. A reply with a non-zero code or empty data only logs: contentItems
 * stays as it was and nothing is queued.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.common.prevue.PrevueItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class MoreTrendingNowPrevueListener implements SDKPrevueMgr.OnCurrentPrevueReturnListener {
    final HomeTrendingNowMoreFragment owner;

    MoreTrendingNowPrevueListener(HomeTrendingNowMoreFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCurrentPrevueReturn(String returnCode, String errorMsg, String data) {
        LogEx.w("HomeTrendingNowMoreFragment", "onCurrentPrevueReturn returncode=" + returnCode + " ;" + data);
        // The return code must be exactly the string "0" and data must be non-empty. Anything else
        // falls through to the failure log below.
        if ((TextUtils.equals(returnCode, "0")) && (!TextUtils.isEmpty(data))) {
            try {
                LogEx.w("HomeTrendingNowMoreFragment", "onCurrentPrevueReturn" + data);
                JSONArray jsonArray = new JSONObject(data).getJSONArray("data");
                // The existing list object is kept and emptied before refilling, so results from
                // an earlier reply do not pile up.
                if (this.owner.contentItems == null) {
                    this.owner.contentItems = new ArrayList();
                } else {
                    this.owner.contentItems.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONArray group = jsonArray.getJSONArray(i);
                    if (group != null) {
                        // take only the first entry of each group that passes the fragment's check
                        for (int j = 0; j < group.length(); j++) {
                            // Example: with three groups where only the second entry of group two
                            // passes the check, contentItems ends with one item.
                            if (HomeTrendingNowMoreFragment.isPlayingNow(this.owner, group.optJSONObject(j))) {
                                JSONObject prevue = group.optJSONObject(j);
                                PrevueItem prevueItem = new PrevueItem(prevue);
                                this.owner.contentItems.add(prevueItem);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LogEx.e("HomeTrendingNowMoreFragment", e.getMessage());
            }
            // This is reached even when parsing threw, so delayedTask sees whatever items were
            // added before the exception.
            this.owner.executor.submit(this.owner.delayedTask);
            return;

        }
        LogEx.w("HomeTrendingNowMoreFragment", "getCurrentPrevue failed");

    }
}
