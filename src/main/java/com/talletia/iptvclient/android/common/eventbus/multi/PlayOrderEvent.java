/*
 * Mutable carrier built through setters. It names the single-player window that should order
 * content, plus the content, column, programme, telecom and product values describing that
 * content. Every field starts null and nothing here checks that any is filled, so subscribers must
 * cope with missing values.
 */
package com.talletia.iptvclient.android.common.eventbus.multi;

import com.talletia.iptvclient.android.mobile.xingmultiplay.fragment.XingSinglePlayerFragment;

/**
 * Asks the multi-play screen to order the content playing in one window.
 */
public class PlayOrderEvent {

    /**
     * Holds a live fragment reference, so an event kept after that window is gone still points to
     * the old fragment.
     */
    private XingSinglePlayerFragment playerFragment;
    private String contentCode;
    private String columnCode;
    private String programName;
    private String programType;
    private String telecomCode;
    private String productCode;

    public XingSinglePlayerFragment getPlayerFragment() {
        return playerFragment;
    }

    public void setPlayerFragment(XingSinglePlayerFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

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

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getProgramType() {
        return programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public String getTelecomCode() {
        return telecomCode;
    }

    public void setTelecomCode(String telecomCode) {
        this.telecomCode = telecomCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
