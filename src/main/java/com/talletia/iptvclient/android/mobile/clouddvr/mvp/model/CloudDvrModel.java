package com.talletia.iptvclient.android.mobile.clouddvr.mvp.model;

import com.google.gson.Gson;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.contract.DvrResultView;
import com.video.androidsdk.service.clouddvr.SDKCloudDVRMgr;

import java.util.HashMap;
import java.util.Map;

/**
 * Cloud DVR requests of a page: schedule a programme (or its series) for recording, and read the
 * record state of programmes; results go to the page's DvrResultView.
 */
public class CloudDvrModel {
    static final String TAG = "CloudDvrModel";
    final Gson gson = new Gson();
    final SDKCloudDVRMgr mgr = new SDKCloudDVRMgr();

    /** Schedules the programme; seriesId is empty for one programme. */
    public void addSchedule(String prevueId, String channelCode, String seriesId, DvrResultView view) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("prevuecode", prevueId);
        params.put("channelcode", channelCode);
        params.put("seriesid", seriesId == null ? "" : seriesId);
        mgr.addSchedule(params, new AddScheduleCallback(this, view, prevueId));
    }

    /** The record state of the programmes (codes separated by ","). */
    public void getPrevueState(String prevueCodes, DvrResultView view) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("prevuecodes", prevueCodes);
        mgr.getPrevueState(params, new PrevueStateCallback(this, view));
    }
}
