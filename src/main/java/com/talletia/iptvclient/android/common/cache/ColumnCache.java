package com.talletia.iptvclient.android.common.cache;

import com.talletia.iptvclient.android.common.javabean.column.ColumnBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The live-TV column list loaded at login (reloaded on a language change or a re-sort).
 */
public class ColumnCache {
    private static final ColumnCache INSTANCE = new ColumnCache();
    private ArrayList<ColumnBean> columns = new ArrayList<ColumnBean>();

    public static ColumnCache getInstance() {
        return INSTANCE;
    }

    public synchronized ArrayList<ColumnBean> getColumns() {
        return columns;
    }

    public synchronized void setColumns(List<ColumnBean> list) {
        columns = list == null ? new ArrayList<ColumnBean>() : new ArrayList<ColumnBean>(list);
    }
}
