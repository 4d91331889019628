package com.talletia.iptvclient.android.common.player.param;

/**
 * What the play controller is asked to play: the content (channel) code and its column.
 */
public class PlayerParam {
    private String contentCode;
    private String columnCode;

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getColumnCode() {
        return columnCode;
    }

    public void setColumnCode(String columnCode) {
        this.columnCode = columnCode;
    }
}
