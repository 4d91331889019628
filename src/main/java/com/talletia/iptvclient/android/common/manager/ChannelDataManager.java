package com.talletia.iptvclient.android.common.manager;

/**
 * Hands the column whose channels are to be sorted from the TV channel list to the channel sort
 * screen.
 */
public class ChannelDataManager {
    private static ChannelDataManager instance;
    private String currentCode = "";

    public static synchronized ChannelDataManager getInstance() {
        if (instance == null) {
            instance = new ChannelDataManager();
        }
        return instance;
    }

    public void setCurrentCode(String currentCode) {
        this.currentCode = currentCode == null ? "" : currentCode;
    }

    public String getCurrentCode() {
        return currentCode;
    }
}
