/*
 * Adapts a column list to a RecyclerView with one extra footer slot always at the end. View type
 * -1 marks the footer and 1 marks column rows. The footer binds to the noMoreData flag, and
 * setNoMoreData rebinds just that slot.
 */
package com.talletia.iptvclient.android.mobile.vod.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.column.Column;
import com.talletia.iptvclient.android.mobile.vod.ui.columnview.ThirdColumnViewHolder;

import java.util.ArrayList;

/**
 * One row per column (title plus its posters), followed by one footer item that shows the
 * "no more" block once setNoMoreData(true) was called.
 */
public class ColumnListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private ArrayList<Column> columns;
    private boolean noMoreData;

    public ColumnListAdapter(Activity activity, ArrayList<Column> columns) {
        this.activity = activity;
        this.columns = columns;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        // Only the last position, the footer, is rebound, since the flag affects nothing else.
        notifyItemChanged(getItemCount() - 1);
    }

    public boolean isFooterPosition(int position) {
        // Example: 3 columns give 4 items, where positions 0 to 2 are columns and 3 is the footer;
        // with null columns, position 0 is the footer.
        return position == getItemCount() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == -1) {
            return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_buttom_no_content_layout, parent, false));
        }
        return new ThirdColumnViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vod_third_column_item, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooterPosition(position)) {
            // Both the whole footer and its ll_no_more block are hidden while more data may come;
            // the null check lets footer layouts without that id still bind.
            holder.itemView.setVisibility(noMoreData ? View.VISIBLE : View.GONE);
            View noMore = holder.itemView.findViewById(R.id.ll_no_more);
            if (noMore != null) {
                noMore.setVisibility(noMoreData ? View.VISIBLE : View.GONE);
            }
        } else {
            ((ThirdColumnViewHolder) holder).bindColumn(columns.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position) ? -1 : 1;
    }

    @Override
    public int getItemCount() {
        // A null list still yields one item, the footer, so position 0 is never looked up in
        // columns.
        return columns == null ? 1 : columns.size() + 1;
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View view) {
            super(view);
        }
    }
}
