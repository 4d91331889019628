/*
 * Keeps one shared list of order records behind a lazily created singleton. setOrderList swaps in
 * a filtered copy and getCurrentOrder scans it for the latest end time.
 */
package com.talletia.iptvclient.android.common.manager;

import com.talletia.iptvclient.android.mobile.order.bean.OrderRecordBean;

import java.util.ArrayList;

/**
 * The logged-in user's order records, loaded after login (LoginManager) and read by the VIP page.
 */
public class OrderManager {
    private static OrderManager instance;
    private ArrayList<OrderRecordBean> orderRecords = new ArrayList<OrderRecordBean>();

    public static synchronized OrderManager getInstance() {
        if (instance == null) {
            instance = new OrderManager();
        }
        return instance;
    }

    public void setOrderList(ArrayList orderList) {
        ArrayList<OrderRecordBean> records = new ArrayList<OrderRecordBean>();
        if (orderList != null) {
            // Elements that are not OrderRecordBean, nulls included, are dropped, so a raw list of
            // mixed objects is accepted.
            for (Object o : orderList) {
                if (o instanceof OrderRecordBean) {
                    records.add((OrderRecordBean) o);
                }
            }
        }
        // A new list replaces the old one, so later changes to the caller's list do not reach the
        // stored records.
        this.orderRecords = records;
    }

    public ArrayList<OrderRecordBean> getOrderRecords() {
        return orderRecords;
    }

    /** The running order: the one whose period ends last. */
    public OrderRecordBean getCurrentOrder() {
        OrderRecordBean current = null;
        for (OrderRecordBean record : orderRecords) {
            // Only a strictly greater end time replaces the current pick, so on equal end times
            // the earlier record wins. An empty list returns null.
            if (current == null || record.getEndtime().compareTo(current.getEndtime()) > 0) {
                current = record;
            }
        }
        return current;
    }
}
