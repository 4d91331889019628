/*
 * A week ranking page built on BasePlayRankFragment. Its constructor fills a list of 30 RankBean
 * rows. requestRankData posts a JSON statistics query over HTTP with the session cookie and hands
 * the reply to WeekRankRequestListener.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.RankBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeekRankFragment extends BasePlayRankFragment {
    private List<RankBean> rankItems;

    public WeekRankFragment() {
        getItems();
    }

    @Override
    public List getItems() {
        // Replaces the list on every call; rows are labelled NO.0 through NO.29, and each text
        // field ends with the same index.
        rankItems = new ArrayList<RankBean>();
        rankItems.clear();

        for (int i = 0; i < 30; i++) {
            rankItems.add(new RankBean("NO." + i, "鹿原" + i, "张三" + i));
        }

        return rankItems;
    }

    @Override
    public void requestRankData() {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("Cookie", CookieHelper.getCookie());
        request.setCharset("UTF-8");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stattype", "0");
            jsonObject.put("granularity", "2");
            jsonObject.put("time", "201710");
            jsonObject.put("sid", "2");
            jsonObject.put("contentcode", "00000020010000001121");
            request.setBody(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when the JSON step threw, in which case no body was set.
        request.startRequest(" http://203.0.113.10:8102/udas/rest/query/programstat", "Post", new WeekRankRequestListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
