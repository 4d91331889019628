/*
 * Carries the prevuecode given at construction. Its getter returns an empty string when the value
 * is null.
 */
package com.talletia.iptvclient.android.mobile.npvr.model.bean;

public class DeleteNpvrResultBean {
    public DeleteNpvrResultBean(String prevuecode) {
        this.prevuecode = prevuecode;
    }

    String prevuecode;

    public String getPrevuecode() {
        return prevuecode == null ? "" : prevuecode;
    }
}
