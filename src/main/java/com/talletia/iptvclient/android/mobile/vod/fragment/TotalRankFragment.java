/*
 * Supplies the total ranking page. The constructor fills rankList with thirty numbered entries
 * through getItems. requestRankData posts a statistics query with the session cookie and a JSON
 * body, and hands the response to TotalRankDataListener.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.RankBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TotalRankFragment extends BasePlayRankFragment {


    private List<RankBean> rankList;

    public TotalRankFragment() {
        getItems();
    }

    @Override
    public List getItems() {
        // Each call replaces rankList with a new list of entries NO.0 to NO.29 and returns it.
        rankList = new ArrayList<>();
        rankList.clear();
        for (int i = 0; i < 30; i++) {
            RankBean rankBean = new RankBean("NO."+i,"白鹿原"+i,"张三"+i);
            rankList.add(rankBean);
        }
        return rankList;
    }

    @Override
    public void requestRankData() {
        SDKNetHTTPRequest netHTTPRequest = new SDKNetHTTPRequest();
        netHTTPRequest.setHeader("Cookie", CookieHelper.getCookie());
        netHTTPRequest.setCharset("UTF-8");
        try {
            JSONObject json = new JSONObject();
            json.put("stattype", "0");
            json.put("granularity", "2");
            json.put("time", "201710");
            json.put("sid", "2");
            json.put("contentcode", "00000020010000001121");
            netHTTPRequest.setBody(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        netHTTPRequest.startRequest(" http://10.47.212.222:8102/udas/rest/query/programstat", "Post", new TotalRankDataListener(this));
    }

}
