/*
 * Supplies rows for a monthly play-ranking view built on BasePlayRankFragment. The constructor
 * fills rankBeanList with 30 generated RankBean rows. requestRankData posts a fixed JSON
 * statistics query with the session cookie and hands the response to MonthRankDataListener.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.RankBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MonthRankFragment extends BasePlayRankFragment {
    private List<RankBean> rankBeanList;

    public MonthRankFragment() {
        getItems();
    }

    @Override
    public List getItems() {
        // Each call builds a fresh list; entries run from "NO.0" to "NO.29", with the same index
        // appended to the other two fields.
        rankBeanList = new ArrayList<RankBean>();
        rankBeanList.clear();
        for (int i = 0; i < 30; i++) {
            RankBean rankBean = new RankBean("NO." + i, "白原" + i,
                    "张三" + i);
            rankBeanList.add(rankBean);
        }
        return rankBeanList;
    }

    @Override
    public void requestRankData() {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("Cookie", CookieHelper.getCookie());
        request.setCharset("UTF-8");
        try {
            JSONObject queryParamJson = new JSONObject();
            queryParamJson.put("stattype", "0");
            queryParamJson.put("granularity", "2");
            queryParamJson.put("time", "201710");
            queryParamJson.put("sid", "2");
            queryParamJson.put("contentcode",
                    "00000020010000001121");
            // If building the JSON fails, the body is never set but the request is still sent.
            request.setBody(queryParamJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.startRequest(
                " http://203.0.113.10:8102/udas/rest/query/programstat",
                "Post", new MonthRankDataListener(MonthRankFragment.this));
    }

}
