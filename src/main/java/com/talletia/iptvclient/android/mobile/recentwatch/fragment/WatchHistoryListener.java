/*
 * Receives the watch-history reply and rebuilds the fragment's records from it. On success it
 * clears records and parses the JSON with VoD.analysisJson into one map per entry. It wraps each
 * non-null map in a VoD, then creates and attaches the adapter on the first reply or notifies the
 * existing one otherwise. Success and failure both re-enable the edit control that
 * onActivityCreated disabled, set the loading flags, and hand off to updateListState to stop the
 * spinners and choose between the list and the empty view.
 */
package com.talletia.iptvclient.android.mobile.recentwatch.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.recentwatch.adapter.WatchRecordAdapter;
import com.talletia.iptvclient.common.video.VoD;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class WatchHistoryListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final WatchRecordFragment fragment;

    WatchHistoryListener(WatchRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String returndata) {
        LogEx.d("WatchRecordFragment", "onDataReturn: queryWatchHistoryList returndata=" + returndata);
        // Records are cleared only on a successful reply, so after a failure records keeps
        // whatever it held when the request started.
        fragment.records.clear();
        fragment.editLayout.setClickable(true);
        fragment.refreshFinished = true;
        fragment.dataLoaded = true;
        List<Map<String, String>> returnMap = new ArrayList<Map<String, String>>();
        VoD.analysisJson(returndata, returnMap);
        LogEx.d("WatchRecordFragment", "returnMap size=" + returnMap.size());
        for (int i = 0; i < returnMap.size(); i++) {
            // Null entries in the parsed result are skipped, so the record count can be lower than
            // returnMap.size().
            if (returnMap.get(i) != null) {
                VoD vodBean = new VoD(returnMap.get(i));
                fragment.records.add(vodBean);
            }
        }
        if (fragment.adapter == null) {
            fragment.adapter = new WatchRecordAdapter(fragment, fragment.records);
            fragment.listView.setAdapter(fragment.adapter);
        } else {
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.updateListState();
    }

    @Override
    public void onFailReturn(final int returnCode, String errorMsg) {
        fragment.editLayout.setClickable(true);
        fragment.refreshFinished = true;
        fragment.dataLoaded = true;
        // Only an existing adapter is notified on failure; no adapter is created here, so the
        // adapter field stays null if the very first load fails.
        if (fragment.adapter != null)
            fragment.adapter.notifyDataSetChanged();
        fragment.updateListState();
        LogEx.d("WatchRecordFragment", "onDataReturn: queryWatchHistoryList returnCode=" + returnCode + "" +
                "errorMsg" + errorMsg);
    }
}
