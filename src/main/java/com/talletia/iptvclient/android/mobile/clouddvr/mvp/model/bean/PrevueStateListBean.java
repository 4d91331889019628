package com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean;

import java.util.List;

/**
 * The record state of programmes: the schedules the user has on them.
 */
public class PrevueStateListBean {
    private String returncode;
    private int totalcount;
    private List<ScheduleBean> data;

    public String getReturncode() {
        return returncode;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public List<ScheduleBean> getData() {
        return data;
    }
}
