package com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean;

/**
 * Answer of adding a recording schedule, with the programme it was for.
 */
public class ScheduleResultBean extends AddScheduleResultBean {
    private String prevueid;

    public String getPrevueid() {
        return prevueid;
    }

    public void setPrevueid(String prevueid) {
        this.prevueid = prevueid;
    }
}
