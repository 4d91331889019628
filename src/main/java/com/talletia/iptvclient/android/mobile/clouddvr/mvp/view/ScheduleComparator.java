/*
 * Sorts schedules by one text field picked by the sort type: name for 1, channel id for 2, and
 * start time for any other value.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.ScheduleBean;

import java.util.Comparator;

/** Orders schedules: 0 by start time, 1 by name, 2 by channel. */
class ScheduleComparator implements Comparator<ScheduleBean> {
    final int sortType;

    ScheduleComparator(int sortType) {
        this.sortType = sortType;
    }

    @Override
    public int compare(ScheduleBean a, ScheduleBean b) {
        // Plain String comparison, lexical and case-sensitive, so "B" sorts before "a".
        return key(a).compareTo(key(b));
    }

    String key(ScheduleBean bean) {
        String key = sortType == 1 ? bean.getName() : sortType == 2 ? bean.getChannelid() : bean.getStarttime();
        // A null field becomes "" so compareTo never meets null, and such schedules sort ahead of
        // the others.
        return key == null ? "" : key;
    }
}
