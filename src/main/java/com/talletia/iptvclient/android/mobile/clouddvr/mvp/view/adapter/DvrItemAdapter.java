/*
 * Puts one page-facing listener in front of RecordingListAdapter. The constructor fixes the row
 * view type and installs an ItemActionBridge that forwards the base adapter's delete, check and
 * edit callbacks. Each bound row also gets its own click listener, and all four actions end in
 * actionListener, which may be set later or never.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.RecordFileListBean;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.ScheduleBean;

import java.util.ArrayList;

/**
 * A recording list (schedules, recorded or history rows) whose row actions go to one
 * OnItemActionListener: a click on the row, its check box, its delete and edit areas.
 */
public class DvrItemAdapter extends RecordingListAdapter {

    public interface OnItemActionListener {
        void onItemClick(int position);

        void onItemSelect(int position, boolean bCheck);

        void onItemDelete(int position);

        void onItemEdit(int position);
    }

    /**
     * Read by ItemActionBridge and RowClickListener when an event happens, so a listener set after
     * construction still takes effect; while it is null every action is dropped.
     */
    OnItemActionListener actionListener;

    DvrItemAdapter(Context context, int viewType, ArrayList<ScheduleBean> schedules,
            ArrayList<RecordFileListBean.DataBean> records, ArrayList<Integer> selectedPositions) {
        super(context, false, schedules, records, selectedPositions);
        setViewType(viewType);
        setItemListener(new ItemActionBridge(this));
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Each bind makes a new listener holding the position it was bound at, replacing the one
        // from the row's previous use, so a recycled row reports its current position.
        holder.itemView.setOnClickListener(new RowClickListener(this, position));
    }
}
