package com.talletia.iptvclient.android.mobile.blackout;

import org.json.JSONObject;

/**
 * One blackout slot of a channel: the channel, its begin and end time (yyyyMMddHHmmss), the
 * blackout type ("0" placeholder message, "1" replacement video) and its info.
 */
public class ChannelInfo {
    private String channelCode = "";
    private String beginTime = "";
    private String endTime = "";
    private String blackoutType = "";
    private String blackInfo = "";

    public static ChannelInfo fromJson(JSONObject json) {
        ChannelInfo info = new ChannelInfo();
        info.channelCode = json.optString("channelcode");
        info.beginTime = json.optString("begintime");
        info.endTime = json.optString("endtime");
        info.blackoutType = json.optString("blackouttype");
        info.blackInfo = json.optString("blackinfo");
        return info;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getBlackoutType() {
        return blackoutType;
    }

    public String getBlackInfo() {
        return blackInfo;
    }

    /** Whether time (yyyyMMddHHmmss) lies in [begin, end). */
    public boolean covers(String time) {
        return time != null && time.compareTo(beginTime) >= 0 && time.compareTo(endTime) < 0;
    }
}
