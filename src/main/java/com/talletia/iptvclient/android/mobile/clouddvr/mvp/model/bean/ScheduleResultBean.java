package com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean;

/**
 * Answer of adding a recording schedule, with the programme it was for.
 */
public class ScheduleResultBean {
    private String returncode;
    private String errormsg;
    private String scheduleid;
    private String mac;
    private String recordstarttime;
    private String prevueid;

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public String getScheduleid() {
        return scheduleid;
    }

    public void setScheduleid(String scheduleid) {
        this.scheduleid = scheduleid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getRecordstarttime() {
        return recordstarttime;
    }

    public void setRecordstarttime(String recordstarttime) {
        this.recordstarttime = recordstarttime;
    }

    public String getPrevueid() {
        return prevueid;
    }

    public void setPrevueid(String prevueid) {
        this.prevueid = prevueid;
    }
}
