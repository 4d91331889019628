/*
 * Finishes a submit. It closes the loading dialog and, when both the call's code and the
 * response's own returncode are "0", copies each returned "telecomcode" onto the selected
 * programs. It then posts the selection on the default EventBus as a MagazineListEvent and
 * finishes the host activity if there is one.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.eventbus.magazine.MagazineListEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SeriesHeadInfoListener implements SDKVodMgr.OnSeriesHeadInfoReturnListener {
    final MagazineSearchAddFragment fragment;

    SeriesHeadInfoListener(MagazineSearchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeriesHeadInfoReturn(String returnCode, String errorMsg, String data) {
        this.fragment.dismissLoadingDialog();
        LogEx.d("SearchFragmentNew", "data = " + data);
        if ("0".equals(returnCode)) {
            try {
                JSONObject result = new JSONObject(data);
                if ("0".equals(result.optString("returncode"))) {
                    JSONArray items = result.optJSONArray("data");
                    // Entries are paired with selected programs by position: the tag of entry i
                    // goes onto program i.
                    for (int i = 0; i < items.length(); i++) {
                        this.fragment.selectedPrograms.get(i)
                                .setTag(items.getJSONObject(i).optString("telecomcode"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The event is posted and the activity closed whatever the outcome, so a failed lookup
        // still sends the selection without tags.
        MagazineListEvent event = new MagazineListEvent();
        event.setPrograms(this.fragment.selectedPrograms);
        EventBus.getDefault().post(event);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().finish();
        }
    }
}
