package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.eventbus.magazine.MagazineListEvent;
import com.talletia.iptvclient.android.common.javabean.ItemBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final submit step: tags the selected programs, posts them in a MagazineListEvent and closes the
 * activity.
 */
class SeriesHeadInfoListener implements SDKVodMgr.OnSeriesHeadInfoReturnListener {
    final MagazineSearchAddFragment fragment;

    SeriesHeadInfoListener(MagazineSearchAddFragment paramMagazineSearchAddFragment) {
        this.fragment = paramMagazineSearchAddFragment;
    }

    @Override
    public void onSeriesHeadInfoReturn(String paramString1, String paramString2, String paramString3) {
        // The dialog is dismissed before any parsing.
        this.fragment.dismissLoadingDialog();
        LogEx.d("SearchFragmentNew", "data = " + paramString3);
        // Tags are written only when both the call result and the body returncode are "0". Data
        // entry i goes to selectedPrograms entry i by position.
        if ("0".equals(paramString1)) {
            try {
                JSONObject localJSONObject = new JSONObject(paramString3);
                if ("0".equals(localJSONObject.optString("returncode"))) {
                    JSONArray localJSONArray = localJSONObject.optJSONArray("data");
                    for (int i = 0; i < localJSONArray.length(); i++) {
                        this.fragment.selectedPrograms.get(i)
                                .setTag(localJSONArray.getJSONObject(i).optString("telecomcode"));
                    }
                }
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }
        // The event is posted in every case, including failures, and then carries programs with no
        // tag set by this call.
        MagazineListEvent localMagazineListEvent = new MagazineListEvent();
        localMagazineListEvent.setPrograms(this.fragment.selectedPrograms);
        EventBus.getDefault().post(localMagazineListEvent);
        // getActivity returns null once the fragment is detached.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().finish();
        }
    }
}
