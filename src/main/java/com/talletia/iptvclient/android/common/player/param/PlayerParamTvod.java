package com.talletia.iptvclient.android.common.player.param;

/**
 * A catch-up (TVOD) programme to play: its channel, and the authorisation type ("1" by programme).
 */
public class PlayerParamTvod extends PlayerParam {
    private String channelCode;
    private String authType;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }
}
