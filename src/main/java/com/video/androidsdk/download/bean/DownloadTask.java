package com.video.androidsdk.download.bean;

import java.util.HashMap;

/**
 * One download: the video's values by key ("taskID", "playurl", "name", "programcode", "state",
 * "totalsize", "downloadsize", "progress", "filepath", "isHandStop", "location" and whatever the
 * app adds).
 */
public class DownloadTask extends BaseTask {

    /** State values of "state". */
    public static final String STATE_WAITING = "0";
    public static final String STATE_DOWNLOADING = "1";
    public static final String STATE_FINISHED = "2";
    public static final String STATE_PAUSED = "3";
    public static final String STATE_FAILED = "4";

    public HashMap<String, String> videoInfo = new HashMap<String, String>();
}
