package com.talletia.iptvclient.android.mobile.download.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talletia.fragmentlib.SupportFragment;
import com.video.androidsdk.download.SDKDownloadMgr;
import com.video.androidsdk.download.bean.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the download manager: a pull-to-refresh list of tasks with a select mode.
 * Messages: 11 reload, 12 reload after a delete, 15 show the loaded list.
 */
public abstract class DownloadBaseFragment extends SupportFragment {
    Context context;
    Handler handler;
    SmartRefreshLayout refreshLayout;
    ListView listView;
    TextView emptyView;
    DownloadListAdapter listAdapter;
    /** 1 tasks of this device, 2 tasks of the set-top box. */
    int location = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.download_list_fragment, container, false);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.download_list_refresh);
        listView = (ListView) view.findViewById(R.id.download_list_view);
        emptyView = (TextView) view.findViewById(R.id.download_list_empty_txt);
        listAdapter = new DownloadListAdapter(context);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new DownloadItemClickListener(this));
        initPage();
        handler.sendEmptyMessage(11);
        return view;
    }

    /** Creates the page's handler and refresh listener. */
    abstract void initPage();

    /** A row was clicked outside select mode. */
    abstract void onTaskClick(DownloadTask task);

    void onItemClick(int position) {
        if (listAdapter.selectMode) {
            listAdapter.toggle(position);
        } else {
            onTaskClick(listAdapter.getItem(position));
        }
    }

    /** A list answer came. */
    abstract void onTaskList(ArrayList<DownloadTask> list);

    /** Shows the tasks (on the main thread). */
    void showDownloadTaskList(List<DownloadTask> list) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (listAdapter == null) {
            return;
        }
        listAdapter.setData(list);
        emptyView.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public List<DownloadTask> getSelectedItems() {
        return listAdapter == null ? new ArrayList<DownloadTask>() : listAdapter.getSelected();
    }

    public void setSelectMode(boolean selectMode) {
        if (listAdapter != null) {
            listAdapter.setSelectMode(selectMode);
        }
    }

    public void handleEvent(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public boolean isAllSelected() {
        return listAdapter != null && listAdapter.isAllSelected();
    }

    public void selectAll() {
        if (listAdapter != null) {
            listAdapter.selectAll();
        }
    }

    public void deselectAll() {
        if (listAdapter != null) {
            listAdapter.clearSelection();
        }
    }

    public void refresh() {
        handleEvent(11);
    }

    /** Deletes the tasks (files too); the page reloads when the manager answers. */
    void deleteTasks(List<DownloadTask> list) {
        SDKDownloadMgr.getInstance().deleteDownload(new ArrayList<DownloadTask>(list), location,
                new DeleteReturnListener(this));
    }
}
