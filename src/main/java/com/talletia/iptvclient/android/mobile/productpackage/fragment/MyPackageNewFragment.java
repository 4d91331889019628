/*
 * Loads the user's orders in one request and shows them in an expandable list, grouped by the
 * first ten characters of each order's begin time. onCreateView finds the list and the
 * pull-to-refresh layout, and onActivityCreated starts loadOrders. loadOrders empties both record
 * lists and hands this fragment to the order listener. refreshList later builds the groups from
 * displayList alone, and finishRefresh ends the refresh indicator, so both views must already
 * exist when either runs.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.mobile.order.bean.OrderRecordBean;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.adapter.MyPackageAdapter;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The "purchase" tab of ProductNewFragment: the user's orders grouped by the day they began.
 */
public class MyPackageNewFragment extends SupportFragment {
    final List<OrderRecordBean> orderList = new ArrayList<OrderRecordBean>();
    final List<OrderRecordBean> displayList = new ArrayList<OrderRecordBean>();
    boolean ordersLoaded;
    boolean productsLoaded = true;
    ExpandableListView listView;
    SmartRefreshLayout refreshLayout;
    MyPackageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mypackage_new_layout, container, false);
        listView = (ExpandableListView) view.findViewById(R.id.mypackage_list);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadOrders();
    }

    void loadOrders() {
        // A reload starts from empty lists, so records from an earlier load are never kept next to
        // the new ones.
        ordersLoaded = false;
        orderList.clear();
        displayList.clear();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageno", "1");
        // Only page 1 is requested, with at most 500 records per page.
        params.put("numperpage", "500");
        params.put("producttype", "");
        new SDKSubscribeMgr().getUserOrderList(params, new MyPackageNewOrderListener(this));
    }

    void refreshList() {
        // A LinkedHashMap keeps groups in the order their first record appears in displayList, and
        // records of the same day are gathered even when they are not adjacent.
        Map<String, List<OrderRecordBean>> groups = new LinkedHashMap<String, List<OrderRecordBean>>();
        for (OrderRecordBean record : displayList) {
            String begin = record.getBegintime();
            // Records whose begin times share their first 10 characters fall into one group; a
            // begin time shorter than 10 characters is used whole, so it forms its own key.
            // getBegintime must not return null here.
            String day = begin.length() >= 10 ? begin.substring(0, 10) : begin;
            if (!groups.containsKey(day)) {
                groups.put(day, new ArrayList<OrderRecordBean>());
            }
            groups.get(day).add(record);
        }
        // Keys and values are copied in the same iteration order, so the title at group i pairs
        // with the child list at index i.
        adapter = new MyPackageAdapter(getActivity(), this, new ArrayList<String>(groups.keySet()),
                new ArrayList<List<OrderRecordBean>>(groups.values()));
        listView.setAdapter(adapter);
        // The adapter is set before this loop, so every group exists and can be expanded; the list
        // opens with all days expanded.
        for (int i = 0; i < groups.size(); i++) {
            listView.expandGroup(i);
        }
    }

    void finishRefresh() {
        refreshLayout.finishRefresh();
    }
}
