/*
 * Parses one tag's magazine query response into a list of MagazineBean and adds it, paired with
 * the tag, to the fragment's magazineGroups and sortedTags, then re-sorts both. TagQueryCallback
 * starts one such query per tag, so several of these callbacks write into the same two fragment
 * lists. A failed request or malformed JSON adds nothing and only asks the adapter to redraw.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.MagazineTagInfoBean;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one tag's magazine query. Each non-empty response adds one group and its tag together,
 * the group right after the tagged ones (ahead of the untagged groups), so sortedTags and
 * magazineGroups stay index-aligned.
 */
class MagazineQueryCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final HomeMagazineFragment fragment;
    /**
     * When this is true, only the entries at indices 4 to 6 of the response are kept.
     */
    final boolean trimToSecondPage;
    final MagazineTagInfoBean tagInfo;

    MagazineQueryCallback(HomeMagazineFragment fragment, boolean trimToSecondPage, MagazineTagInfoBean tagInfo) {
        this.fragment = fragment;
        this.trimToSecondPage = trimToSecondPage;
        this.tagInfo = tagInfo;
    }

    @Override
    public void onDataReturn(String s) {
        LogEx.d("HomeMagazineFragment", "sdkQueryMagazine s = " + s);
        try {
            List<MagazineBean> magazineList = new ArrayList<>();
            JSONObject object = new JSONObject(s);
            // A missing "message" array throws JSONException and goes to the catch; an empty array
            // adds no group and skips the sort.
            JSONArray message = object.getJSONArray("message");
            for (int i = 0; i < message.length(); i++) {
                JSONObject objectMagazine = message.getJSONObject(i);
                MagazineBean bean = MagazineBean.parseJsonToBean(objectMagazine);
                magazineList.add(bean);
            }

            if (magazineList.size() > 0) {
                if (trimToSecondPage) {// 精彩推荐 头部 只取第5至第7条
                    List<MagazineBean> subList = new ArrayList<>();
                    // Example: 6 magazines give indices 4 and 5, so the group has two items; 4 or
                    // fewer magazines give an empty subList, so no group or tag is added.
                    for (int k = 4; k < 7; k++) {
                        if (magazineList.size() > k) {
                            subList.add(magazineList.get(k));
                        }
                    }
                    if (subList.size() > 0) {
                        fragment.magazineGroups.add(fragment.sortedTags.size(), subList);
                        fragment.sortedTags.add(tagInfo);
                        fragment.magazineAdapter.notifyDataSetChanged();
                    }
                } else {
                    fragment.magazineGroups.add(fragment.sortedTags.size(), magazineList);
                    fragment.sortedTags.add(tagInfo);
                    fragment.magazineAdapter.notifyDataSetChanged();
                }

                // 排序
                fragment.sortTagGroups(fragment.sortedTags, fragment.magazineGroups);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On malformed JSON both lists stay as they were and the adapter is only notified.
            fragment.magazineAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailReturn(int i, String s) {
        LogEx.d("HomeMagazineFragment", "sdkQueryMagazine i = " + i + "  s = " + s);
        // A failed request changes no list; it only notifies the adapter.
        fragment.magazineAdapter.notifyDataSetChanged();
    }
}
