/*
 * Shows option titles with a check mark on the row at selectedPosition, and each row gets a click
 * listener carrying its position. The titles are copied at construction, the selection starts from
 * the caller's index, and getSelectedPosition reads it back. refresh redraws one row with a
 * payload and skips positions outside the list.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of options of which one is selected (the selected row is marked).
 */
public class SelectableListAdapter extends RecyclerView.Adapter<SelectableListAdapter.OptionHolder> {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    final Context context;
    /**
     * Owned by the adapter: filled once in the constructor and read by binding and getItemCount.
     */
    final List<String> items = new ArrayList<String>();
    int selectedPosition;
    OnItemSelectedListener listener;

    public SelectableListAdapter(Context context, List<String> items, int selectedPosition) {
        this.context = context;
        // The elements are copied into this adapter's own list, so later changes to the caller's
        // list don't reach it.
        this.items.addAll(items);
        // Not range-checked; a value outside 0..size-1 simply leaves every check mark hidden.
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Guards notifyItemChanged. With 4 items, positions -1 and 4 do nothing, while 0 to 3 redraw
     * that row with the payload.
     */
    void refresh(int position, Object payload) {
        if (position >= 0 && position < items.size()) {
            notifyItemChanged(position, payload);
        }
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionHolder(LayoutInflater.from(context).inflate(R.layout.recording_option_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        holder.title.setText(items.get(position));
        // INVISIBLE, not GONE, so the check keeps its space and the titles stay aligned from row
        // to row.
        holder.check.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        // A new listener on each bind, carrying this row's current position.
        holder.itemView.setOnClickListener(new SelectItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final View check;

        OptionHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.recording_option_item_title_txt);
            check = view.findViewById(R.id.recording_option_item_check_img);
        }
    }
}
