package com.talletia.iptvclient.android.mobile.search.bean;

import java.io.Serializable;

/**
 * The programme-guide request a Prevue was built from: channel, time span and channel number.
 * Kept with the Prevue, so it is serializable with it.
 */
public class PrevueRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String channelID;
    private final String startTime;
    private final String endTime;
    private final String channelMixNo;

    public PrevueRequest(String channelID, String startTime, String endTime, String channelMixNo) {
        this.channelID = channelID;
        this.startTime = startTime;
        this.endTime = endTime;
        this.channelMixNo = channelMixNo;
    }
}
