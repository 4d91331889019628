package com.talletia.iptvclient.android.common.manager;

/**
 * The VOD column list's owner; its listener hears when the list has been loaded
 * (the list itself is kept by ColumnListStore).
 */
public class VodColumnManager {

    public interface OnColumnListListener {
        void onColumnListBack();
    }
}
