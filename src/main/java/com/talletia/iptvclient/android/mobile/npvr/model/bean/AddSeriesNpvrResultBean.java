/*
 * Holds the prevuecode, channelcode and seriesheadid given at construction. Every getter maps null
 * to an empty string, so callers can compare or concatenate the values without null checks.
 */
package com.talletia.iptvclient.android.mobile.npvr.model.bean;

public class AddSeriesNpvrResultBean {
    public AddSeriesNpvrResultBean(String prevuecode, String channelcode, String seriesheadid) {
        this.prevuecode = prevuecode;
        this.channelcode = channelcode;
        this.seriesheadid = seriesheadid;
    }

    String prevuecode;
    String channelcode;
    String seriesheadid;

    public String getPrevuecode() {
        return prevuecode == null ? "" : prevuecode;
    }

    public String getChannelcode() {
        return channelcode == null ? "" : channelcode;
    }

    public String getSeriesheadid() {
        return seriesheadid == null ? "" : seriesheadid;
    }
}
