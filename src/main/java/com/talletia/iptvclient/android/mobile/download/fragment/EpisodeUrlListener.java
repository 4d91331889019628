/*
 * Receives SDKPlayMgr's multi-definition reply for one episode and, on return code "0", starts
 * that episode's download through the series fragment with the first non-empty URL in the reply.
 * Any other code, a parse failure or a reply with no URL is only logged; nothing further is done.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.text.TextUtils;

import com.talletia.iptvclient.android.common.javabean.models.MultiDefinitionBean;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.play.SDKPlayMgr;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The play address of an episode the series page was opened without: the first definition's
 * URL of the multi-definition reply is the one downloaded.
 */
class EpisodeUrlListener implements SDKPlayMgr.OnMultiDefinitionUrlReturnListener {
    final SeriesDetailDownloadFragment fragment;
    final String episodeCode;
    final String episodeName;

    EpisodeUrlListener(SeriesDetailDownloadFragment fragment, String episodeCode, String episodeName) {
        this.fragment = fragment;
        this.episodeCode = episodeCode;
        this.episodeName = episodeName;
    }

    @Override
    public void onMultiDefinitionUrlReturn(String returncode, String errormsg, String data) {
        if (!TextUtils.equals(returncode, "0")) {
            LogEx.w("SeriesDetailDownloadFragment", "no play address for " + episodeCode + ": " + errormsg);
            return;
        }
        try {
            // The reply must be an object with a "data" array, one entry per definition; a missing
            // key throws and ends in the catch.
            JSONArray array = new JSONObject(data).getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                String url = MultiDefinitionBean.fromJson(array.getJSONObject(i)).getUrl();
                // Empty URLs are skipped and the return stops at the first hit, so one reply
                // starts at most one download: entries "", "u2", "u3" download u2 only.
                if (!TextUtils.isEmpty(url)) {
                    fragment.startEpisodeDownload(episodeCode, episodeName, url);
                    return;
                }
            }
        } catch (Exception e) {
            LogEx.e("SeriesDetailDownloadFragment", e.getMessage());
        }
    }
}
