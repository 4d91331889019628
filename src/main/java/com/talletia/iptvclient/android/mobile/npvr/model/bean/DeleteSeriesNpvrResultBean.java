/*
 * Stores the seriesheadid given at construction in a package-visible field.
 */
package com.talletia.iptvclient.android.mobile.npvr.model.bean;

public class DeleteSeriesNpvrResultBean {
    public DeleteSeriesNpvrResultBean(String seriesheadid) {
        this.seriesheadid = seriesheadid;
    }

    String seriesheadid;
}
