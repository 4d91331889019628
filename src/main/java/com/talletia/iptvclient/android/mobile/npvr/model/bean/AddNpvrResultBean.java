/*
 * Holds the prevuecode and channelcode given at construction. Each getter returns an empty string
 * in place of null.
 */
package com.talletia.iptvclient.android.mobile.npvr.model.bean;

public class AddNpvrResultBean {

    public AddNpvrResultBean(String prevuecode, String channelcode) {
        this.prevuecode = prevuecode;
        this.channelcode = channelcode;
    }

    String prevuecode;
    String channelcode;

    public String getPrevuecode() {
        return prevuecode == null ? "" : prevuecode;
    }

    public String getChannelcode() {
        return channelcode == null ? "" : channelcode;
    }
}
