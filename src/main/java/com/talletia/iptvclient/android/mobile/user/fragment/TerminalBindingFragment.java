/*
 * Shows the bound-terminal list in a pull-to-refresh RecyclerView. It is backed by one list that
 * is cleared and refilled in place, so the adapter made in onCreateView keeps seeing current data.
 * Loading starts in onActivityCreated, and each refreshBindingList also triggers the linked
 * TerminalConcurrency page. Answers are parsed with TerminalConcurrency.parseDevices.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.fragmentlib.SupportFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The terminals bound to the account, each but this device with an unbind button. Pulling the
 * list down asks the server again, and the concurrency page is refreshed with it.
 */
public class TerminalBindingFragment extends SupportFragment implements SDKUserMgr4CELLC.OnQueryTerminalDeviceListReturnListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView listView;
    private final ArrayList<TerminalDevice> terminals = new ArrayList<TerminalDevice>();
    private TerminalBindingAdapter adapter;
    /**
     * Set from outside through setConcurrencyFragment; it may stay null, and then only this list
     * reloads.
     */
    private TerminalConcurrency concurrencyFragment;

    public void setConcurrencyFragment(TerminalConcurrency concurrency) {
        this.concurrencyFragment = concurrency;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.terminal_binding_list, container, false);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_terminal_binding);
        listView = (RecyclerView) view.findViewById(R.id.rv_terminal_binding);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TerminalBindingAdapter(getContext(), terminals);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshBindingList();
    }

    final void refreshBindingList() {
        // No query parameters are sent; the answer arrives in onQueryTerminalDeviceListReturn on
        // this fragment.
        new SDKUserMgr4CELLC().queryTerminalDeviceList(new HashMap<String, String>(), this);
        // The concurrency page is refreshed only while it is added, so a detached instance is left
        // alone.
        if (concurrencyFragment != null && concurrencyFragment.isAdded()) {
            concurrencyFragment.refreshConcurrency();
        }
    }

    @Override
    public void onQueryTerminalDeviceListReturn(String returncode, String errormsg, String data) {
        // The pull-down indicator stops before the return code is checked, so a failed query also
        // ends it while the old rows stay.
        refreshLayout.finishRefresh();
        if ("0".equals(returncode)) {
            terminals.clear();
            terminals.addAll(TerminalConcurrency.parseDevices(data));
            adapter.notifyDataSetChanged();
        }
    }
}
