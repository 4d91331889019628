/*
 * Backs a download list. setData copies the tasks into the adapter's own list, and the select
 * calls edit a separate set of chosen tasks. Each change calls notifyDataSetChanged so that
 * getView redraws the rows. Rows read name, state and progress from each task's videoInfo map, and
 * check boxes appear only in select mode, mirroring the chosen set. Callers read the choice
 * through getSelected, which hands out a copy.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.download.bean.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of download tasks: name, progress and state, with a check box in select mode.
 */
public class DownloadListAdapter extends BaseAdapter {
    final Context context;
    final ArrayList<DownloadTask> tasks = new ArrayList<DownloadTask>();
    /**
     * Chosen tasks, matched by equals. setData keeps this a subset of tasks, and it is emptied
     * whenever select mode is left.
     */
    final ArrayList<DownloadTask> selected = new ArrayList<DownloadTask>();
    boolean selectMode;

    public DownloadListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DownloadTask> list) {
        tasks.clear();
        if (list != null) {
            tasks.addAll(list);
        }
        // Keeps only chosen tasks that are still in the new list, so a removed task cannot stay
        // selected and the size check in isAllSelected stays meaningful.
        selected.retainAll(tasks);
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {
            selected.clear();
        }
        notifyDataSetChanged();
    }

    public void toggle(int position) {
        DownloadTask task = tasks.get(position);
        // remove returns false when the task was not chosen, so one call both unchecks a chosen
        // row and checks an unchosen one.
        if (!selected.remove(task)) {
            selected.add(task);
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        selected.clear();
        selected.addAll(tasks);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    public void unselectAll() {
        clearSelection();
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    public ArrayList<DownloadTask> getSelected() {
        return new ArrayList<DownloadTask>(selected);
    }

    public boolean isAllSelected() {
        // An empty list never counts as all selected. Comparing sizes is enough because selected
        // is kept a subset of tasks.
        return !tasks.isEmpty() && selected.size() == tasks.size();
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public DownloadTask getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids follow row order and shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Rows are recycled, so every field below, the check box included, is reset on each call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.download_list_item, parent, false);
        }
        DownloadTask task = tasks.get(position);
        ((TextView) view.findViewById(R.id.download_item_name_txt)).setText(task.videoInfo.get("name"));
        ((TextView) view.findViewById(R.id.download_item_state_txt)).setText(stateText(task));
        ProgressBar bar = (ProgressBar) view.findViewById(R.id.download_item_progress);
        bar.setProgress(parseInt(task.videoInfo.get("progress")));
        CheckBox check = (CheckBox) view.findViewById(R.id.download_item_check);
        check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        check.setChecked(selected.contains(task));
        return view;
    }

    /**
     * Any other state, null included, shows as waiting, and only the downloading text carries the
     * progress number.
     */
    String stateText(DownloadTask task) {
        String state = task.videoInfo.get("state");
        int res;
        if (DownloadTask.STATE_FINISHED.equals(state)) {
            res = R.string.download_state_finished;
        } else if (DownloadTask.STATE_DOWNLOADING.equals(state)) {
            return context.getString(R.string.download_state_downloading, parseInt(task.videoInfo.get("progress")));
        } else if (DownloadTask.STATE_PAUSED.equals(state)) {
            res = R.string.download_state_paused;
        } else if (DownloadTask.STATE_FAILED.equals(state)) {
            res = R.string.download_state_failed;
        } else {
            res = R.string.download_state_waiting;
        }
        return context.getString(res);
    }

    /**
     * Missing or non-numeric values give 0 instead of throwing: null or "abc" yield 0, and "42"
     * yields 42.
     */
    static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
