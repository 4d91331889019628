/*
 * Read-only holder built by fromJson from one JSON reminder object. The fields are private and
 * there are no setters, so fromJson is the only place they are set.
 */
package com.talletia.iptvclient.android.common.reminder;

import org.json.JSONObject;

/**
 * One TV programme reminder kept by the EPG server (an entry of "reminders" in its answer).
 */
public class EPGServerTvReminderBean {
    private String contentCode;
    private String channelCode;
    private String prevueName;
    private String channelName;
    private String beginTime;
    private String endTime;

    /**
     * The object must not be null; any of its keys may be absent.
     */
    public static EPGServerTvReminderBean fromJson(JSONObject json) {
        EPGServerTvReminderBean bean = new EPGServerTvReminderBean();
        // optString gives "" for a missing key instead of throwing, so a partial entry still
        // yields a bean.
        bean.contentCode = json.optString("contentcode");
        bean.channelCode = json.optString("channelcode");
        bean.prevueName = json.optString("prevuename");
        bean.channelName = json.optString("channelname");
        // The times stay as the server's strings; nothing here parses them.
        bean.beginTime = json.optString("begintime");
        bean.endTime = json.optString("endtime");
        return bean;
    }

    public String getContentCode() {
        return contentCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getPrevueName() {
        return prevueName;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
