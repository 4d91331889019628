/*
 * Appends each parsed episode of one answer to the fragment's episodes list, then records the
 * answered page, mode, in loadedPages and refreshes the grid.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of a series' episodes for the series page's grid (code, name and number of each).
 */
class SeriesEpisodeListListener implements SDKVodMgr.OnSeriesChildListReturnListener {
    final DetailSeriesFragment fragment;
    final int mode;

    SeriesEpisodeListListener(DetailSeriesFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onSeriesChildListReturn(String returncode, String errormsg, String data) {
        LogEx.d(DetailSeriesFragment.TAG, "episodes returncode=" + returncode + " " + errormsg);
        // Set before the returncode check, so a failed answer still marks the list as loaded.
        fragment.listLoaded = true;
        if (TextUtils.equals(returncode, "0")) {
            try {
                JSONArray array = new JSONObject(data).getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    fragment.episodes.add(ProgramBean.fromJson(array.getJSONObject(i)));
                }
                // Reached only if every element parsed; a failure part way keeps the episodes
                // already added but leaves the page unrecorded and the grid unrefreshed.
                fragment.loadedPages.add(mode);
                fragment.refreshEpisodes();
            } catch (Exception e) {
                LogEx.e(DetailSeriesFragment.TAG, e.getMessage());
            }
        }
        // Cleared on every path, including a non-zero returncode or a parse error.
        fragment.loading = false;
    }
}
