/*
 * Handles the server reply to a delete-history request. A returncode of 0 removes the requested
 * records from the fragment's list, clears the selection, rebinds and redraws the adapter, updates
 * the count and delete button, and leaves edit mode. A missing returncode also counts as 0, since
 * optInt yields 0 for it. Any other code, unparsable JSON or a transport failure is only logged,
 * so the list and edit mode stay as they were.
 */
package com.talletia.iptvclient.android.mobile.recentwatch.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteHistoryListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final WatchRecordFragment fragment;
    /**
     * These are the exact items that were sent for deletion; removeAll matches them against
     * records using VoD equality.
     */
    final ArrayList removedRecords;

    DeleteHistoryListener(WatchRecordFragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.removedRecords = list;
    }

    @Override
    public void onDataReturn(String data) {
        LogEx.d("WatchRecordFragment", "Dell History result" + data);

        try {
            JSONObject delResult = new JSONObject(data);

            int returncode = delResult.optInt("returncode");
            if (returncode == 0) {
                fragment.records.removeAll(removedRecords);
                fragment.adapter.clearSelection();
                fragment.adapter.setVodList(fragment.records);
                fragment.adapter.notifyDataSetChanged();

                fragment.updateSelectedCount(fragment.adapter.getSelectedList().size());
                fragment.updateDeleteButton(fragment.adapter.getSelectedList().size());
                fragment.editMode = false;
                fragment.updateEditMode();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailReturn(int returnCode, String errorMsg) {
        LogEx.d("WatchRecordFragment", "dell History resule" + returnCode + "," + errorMsg);
    }
}
