package com.talletia.iptvclient.android.mobile.dlna.bean;

import org.json.JSONObject;

/**
 * What the set-top box reports of its current playback: push type (0 channel, 1 VOD, 2 programme,
 * 5 programme list ...), the programme id, the position (RelTime, seconds or "HH:mm:ss") and the
 * length (TrackDuration).
 */
public class BackplayPositionInfoBean {
    private String pushtype;
    private String programid;
    private String relTime;
    private String trackDuration;

    public static BackplayPositionInfoBean fromJson(JSONObject json) {
        BackplayPositionInfoBean bean = new BackplayPositionInfoBean();
        bean.pushtype = json.optString("pushtype");
        bean.programid = json.optString("programid");
        bean.relTime = json.optString("RelTime", json.optString("reltime"));
        bean.trackDuration = json.optString("TrackDuration", json.optString("trackduration"));
        return bean;
    }

    public String getPushtype() {
        return pushtype;
    }

    public String getProgramid() {
        return programid;
    }

    public String getRelTime() {
        return relTime;
    }

    public String getTrackDuration() {
        return trackDuration;
    }

    @Override
    public String toString() {
        return "BackplayPositionInfoBean{pushtype=" + pushtype + ", programid=" + programid
                + ", relTime=" + relTime + ", trackDuration=" + trackDuration + "}";
    }
}
