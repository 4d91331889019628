package com.talletia.iptvclient.android.common.eventbus.filter;

import com.talletia.iptvclient.android.common.eventbus.vod.ColumnSelectEvent;

/**
 * Carries a filter or sort choice for the page named by tag. The column position travels in
 * ColumnSelectEvent; getSortMethod reads the same position.
 */
public class FilterEvent extends ColumnSelectEvent {

    private boolean sortByDate;
    private String tag;

    public FilterEvent(int position, boolean sortByDate, String tag) {
        super(position);
        this.sortByDate = sortByDate;
        this.tag = tag;
    }

    public boolean isSortByDate() {
        return sortByDate;
    }

    public String getTag() {
        return tag;
    }

    public int getSortMethod() {
        return getPosition();
    }
}
