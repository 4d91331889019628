/*
 * Carries a return code, a total count and a data payload, all as Strings; only the data getter
 * maps null to an empty string, so returncode and totalcount read back as null when unset.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean;

public class RecordFileListNoDateBean {
    private String returncode;
    private String totalcount;
    private String data;

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    public String getData() {
        return data == null ? "" : data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
