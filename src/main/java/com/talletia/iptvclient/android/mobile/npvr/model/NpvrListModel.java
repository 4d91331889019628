/*
 * Builds the paging and sort parameters and asks SDKNPVRMgr for the user's nPVR list, passing this
 * model and the caller's callback to NpvrListReturnHandler.
 */
package com.talletia.iptvclient.android.mobile.npvr.model;

import com.google.gson.Gson;
import com.talletia.iptvclient.android.mobile.npvr.contract.NpvrListCallback;
import com.video.androidsdk.service.npvr.SDKNPVRMgr;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads a page of the user's network recordings, in a sort order (0 time, 1 name, 2 channel).
 */
public class NpvrListModel {
    static final String TAG = "NpvrListModel";
    final Gson gson = new Gson();

    public void getNpvrList(int pageIndex, int pageSize, int sortType, NpvrListCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Page numbers are sent as given; the recordings screen starts at 1.
        params.put("pageno", String.valueOf(pageIndex));
        params.put("numperpage", String.valueOf(pageSize));
        params.put("sorttype", String.valueOf(sortType));
        new SDKNPVRMgr().getUserNPVRList(params, new NpvrListReturnHandler(this, callback));
    }
}
