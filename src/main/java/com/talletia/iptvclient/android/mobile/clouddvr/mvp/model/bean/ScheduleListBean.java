/*
 * Wraps a list of ScheduleBean entries with an int return code and count; both ints default to 0,
 * and nothing checks totalcount against the list size.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean;

import java.util.ArrayList;
import java.util.List;

public class ScheduleListBean {
    private List<ScheduleBean> data;
    private int returncode;
    private int totalcount;

    public List<ScheduleBean> getData() {
        // A null list yields a new empty ArrayList on each call, so additions to it are lost.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<ScheduleBean> data) {
        this.data = data;
    }

    public int getReturncode() {
        return returncode;
    }

    public void setReturncode(int returncode) {
        this.returncode = returncode;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }
}
