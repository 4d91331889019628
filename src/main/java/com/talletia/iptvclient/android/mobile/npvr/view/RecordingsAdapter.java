/*
 * Binds a caller-owned list of recordings to RecyclerView rows. It picks the grid or list layout
 * from gridMode, and shows either a checkbox or a delete control from checkMode. Row actions are
 * wired at bind time by per-row listener objects made with this adapter and the row's position,
 * and the adapter holds an ItemActionListener for those actions. Checked state is read from
 * selectedPositions, a list of adapter positions kept by the caller.
 */
package com.talletia.iptvclient.android.mobile.npvr.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.npvr.model.bean.NpvrListBean;

import java.util.List;

/**
 * Network recordings as grid cells or list rows; in check mode a click checks the row.
 */
public class RecordingsAdapter extends RecyclerView.Adapter<RecordingsAdapter.ViewHolder> {

    /**
     * Callbacks for row actions, identified by adapter position.
     */
    public interface ItemActionListener {
        void onItemDelete(int position);

        void onItemSelect(int position, boolean isChecked);

        void onItemClick(int position);
    }

    final Context context;
    /**
     * Kept as given by the caller, who changes it and then notifies the adapter; getItemCount and
     * onBindViewHolder read it live.
     */
    final List<NpvrListBean.NpvrBean> records;
    /**
     * Checked rows are stored as adapter positions, not as records, so an entry names whatever
     * record sits at that index now.
     */
    final List<Integer> selectedPositions;
    /**
     * Null until setItemActionListener is called.
     */
    ItemActionListener itemActionListener;
    boolean checkMode;
    boolean gridMode;

    public RecordingsAdapter(Context context, List<NpvrListBean.NpvrBean> records, List<Integer> selectedPositions) {
        this.context = context;
        this.records = records;
        this.selectedPositions = selectedPositions;
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.itemActionListener = listener;
    }

    /**
     * Rebinding all rows swaps checkbox and delete-control visibility at once.
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        notifyDataSetChanged();
    }

    /**
     * notifyDataSetChanged makes every row report the new view type, so the RecyclerView inflates
     * holders with the other layout.
     */
    public void setGridMode(boolean gridMode) {
        this.gridMode = gridMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // One type for all rows: 1 selects the grid layout and 0 the list layout in
        // onCreateViewHolder.
        return gridMode ? 1 : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.recording_npvr_grid_item_layout : R.layout.recording_npvr_list_item_layout;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NpvrListBean.NpvrBean record = records.get(position);
        holder.titleView.setText(record.getPrevuename());
        holder.timeView.setText(record.getChannelname() + "  " + record.getBegintime());
        // The old listener is detached first because setChecked fires it; otherwise restoring a
        // recycled holder's state would report a change for the row it was bound to before.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedPositions.contains(position));
        holder.checkBox.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        // A new listener captures this position, since holders are reused for other rows.
        holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, position));
        holder.checkBox.setOnClickListener(null);
        holder.itemView.setOnClickListener(new CheckableClickListener(this, holder, position));
        // Shown exactly when the checkbox is hidden, so a row offers either delete or selection,
        // never both.
        holder.deleteView.setVisibility(checkMode ? View.GONE : View.VISIBLE);
        holder.deleteView.setOnClickListener(new PositionClickListener(this, position));
        holder.selectView.setOnClickListener(new CheckToggleListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Holds the views found once at inflation; both layouts must contain all five ids, because a
     * lookup that fails leaves its field null and binding then throws.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView timeView;
        final CheckBox checkBox;
        final View deleteView;
        final View selectView;

        ViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.recording_npvr_title_txt);
            timeView = (TextView) view.findViewById(R.id.recording_npvr_time_txt);
            checkBox = (CheckBox) view.findViewById(R.id.recording_npvr_checkbox);
            deleteView = view.findViewById(R.id.recording_npvr_delete_txt);
            selectView = view.findViewById(R.id.recording_npvr_select_layout);
        }
    }
}
