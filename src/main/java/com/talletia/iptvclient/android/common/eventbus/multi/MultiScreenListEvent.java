/*
 * Carries the new multi-screen programme list, fixed at construction. The reference is kept as
 * passed, so later changes to that list show through getList.
 */
package com.talletia.iptvclient.android.common.eventbus.multi;

import com.talletia.iptvclient.android.common.javabean.DetailBean;
import java.util.List;

/**
 * Carries the new list of multi-screen programmes.
 */
public class MultiScreenListEvent {

    private List<DetailBean> list;

    public MultiScreenListEvent(List<DetailBean> list) {
        this.list = list;
    }

    public List<DetailBean> getList() {
        return list;
    }
}
