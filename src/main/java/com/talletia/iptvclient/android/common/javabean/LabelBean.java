/*
 * Holds the channel code, mix number and block-title flag of one channel label as plain strings.
 */
package com.talletia.iptvclient.android.common.javabean;

/**
 * A channel label (mix number, block-title flag).
 */
public class LabelBean {

    private String channelcode;
    /**
     * The block-title flag is a string, not a boolean, so callers compare its text; nothing here
     * limits which values it may take.
     */
    private String isblocktitle;
    private String mixno;

    public String getChannelcode() {
        return channelcode;
    }

    public void setChannelcode(String channelcode) {
        this.channelcode = channelcode;
    }

    public String getIsblocktitle() {
        return isblocktitle;
    }

    public void setIsblocktitle(String isblocktitle) {
        this.isblocktitle = isblocktitle;
    }

    public String getMixno() {
        return mixno;
    }

    public void setMixno(String mixno) {
        this.mixno = mixno;
    }
}
