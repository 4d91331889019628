package com.talletia.iptvclient.android.common.function.session;

import android.app.Activity;

import com.video.androidsdk.service.recommend.SDKRecommendMgr;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Recommendations for a VOD ("users who watched this also watched", by type) from the recommend
 * server; the programmes go to the listener, null when the server refused.
 */
public class CollaborateRankManager {

    public interface OnListLoadedListener {
        void onListLoaded(ArrayList<ProgramBean> list);
    }

    static final String TAG = "CollaborateRankManager";

    final Activity activity;
    final String serverBase;
    final VideoDetailBean videoDetail;
    final OnListLoadedListener callback;
    final ArrayList<ProgramBean> programList = new ArrayList<ProgramBean>();

    public CollaborateRankManager(Activity activity, String serverBase, VideoDetailBean videoDetail,
                                  OnListLoadedListener callback) {
        this.activity = activity;
        this.serverBase = serverBase;
        this.videoDetail = videoDetail;
        this.callback = callback;
    }

    public void requestRecommend(int recommendType) {
        this.programList.clear();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("programcode", this.videoDetail.getProgramcode());
        params.put("columncode", this.videoDetail.getColumncode());
        params.put("recommendtype", String.valueOf(recommendType));
        params.put("numperpage", "20");
        SDKRecommendMgr manager = new SDKRecommendMgr();
        manager.setServerDomain(this.serverBase);
        manager.getCollaborateRankList(params, new CollaborateRankListener(this));
    }
}
