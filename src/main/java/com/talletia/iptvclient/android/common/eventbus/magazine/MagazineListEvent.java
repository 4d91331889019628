/*
 * Carries the programmes picked for a magazine. setItems, setItemList and setPrograms all write
 * the same field, so the last call wins; getItems returns null before any of them runs.
 */
package com.talletia.iptvclient.android.common.eventbus.magazine;

import com.talletia.iptvclient.android.common.javabean.ItemBean;
import java.util.ArrayList;

/**
 * Carries the programmes chosen for a magazine.
 */
public class MagazineListEvent {

    private ArrayList<ItemBean> items;

    public ArrayList<ItemBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemBean> items) {
        this.items = items;
    }

    public void setItemList(ArrayList<ItemBean> items) {
        this.items = items;
    }

    public void setPrograms(ArrayList<ItemBean> items) {
        this.items = items;
    }
}
