/*
 * Reads a programme's code, name, play URL and rating from page arguments, using "" for any
 * missing key, and builds download tasks from them.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.os.Bundle;

import com.video.androidsdk.download.bean.DownloadTask;

/** The programme a download page offers, from its arguments. */
class DownloadVideoInfo {
    final String programcode;
    final String programname;
    final String playurl;
    final String ratingid;

    /**
     * args must not be null, since getString is called on it directly.
     */
    DownloadVideoInfo(Bundle args) {
        programcode = args.getString("programcode", "");
        programname = args.getString("programname", "");
        playurl = args.getString("playurl", "");
        ratingid = args.getString("ratingid", "");
    }

    String getRatingid() {
        return ratingid;
    }

    /** A new download task of this programme (or of its episode). */
    DownloadTask toTask(String code, String name, String url, String seriesCode) {
        DownloadTask task = new DownloadTask();
        task.videoId = code;
        task.videoInfo.put("taskID", code);
        task.videoInfo.put("programcode", code);
        task.videoInfo.put("name", name);
        task.videoInfo.put("playurl", url);
        // With a series code, the task also records the series and takes this programme's name as
        // the series name; DownloadedFragment uses both to group episodes and title the series
        // row.
        if (seriesCode != null) {
            task.videoInfo.put("seriesprogramcode", seriesCode);
            task.videoInfo.put("seriesname", programname);
        }
        return task;
    }
}
