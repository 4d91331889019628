/*
 * Turns a list of phone-number strings into history rows. Each row's delete view gets an
 * ItemClickListener built from this adapter and the row position, and the adapter's listener
 * passes positions through DeleteForwarder to the FrameListener's onFrameChanged. The adapter
 * holds the list by reference, so the owner edits it directly and then calls notifyDataSetChanged.
 * The tap guard in isBusy keeps one timestamp shared by every row.
 */
package com.talletia.iptvclient.android.mobile.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.animation.FrameListener;

import java.util.List;

/**
 * Rows of the login page's account history: the phone number and a delete button. A delete tap
 * goes to the FrameListener with the row's position.
 */
public class ItemAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<String> items;
    final OnItemClickListener listener;
    private long lastClickTime;

    public ItemAdapter(Context context, List<String> items, FrameListener deleteListener) {
        this.context = context;
        this.items = items;
        this.listener = new DeleteForwarder(deleteListener);
    }

    /** A second tap within 500 ms of the last one is dropped. */
    boolean isBusy() {
        long now = System.currentTimeMillis();
        // Every call stores the current time, even when the tap is dropped. For example, taps at
        // 0, 400 and 800 ms let only the first through, because each later tap is 400 ms after the
        // one before it.
        boolean busy = now - lastClickTime < 500;
        lastClickTime = now;
        return busy;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a row's id changes when entries are removed above it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_login_history, parent, false);
        }
        ((TextView) view.findViewById(R.id.login_history_item_txt)).setText(items.get(position));
        // A new listener is set on every bind because a recycled row would otherwise keep the
        // position it had before.
        view.findViewById(R.id.login_history_item_delete).setOnClickListener(new ItemClickListener(this, position));
        return view;
    }

    static class DeleteForwarder implements OnItemClickListener {
        final FrameListener frameListener;

        DeleteForwarder(FrameListener frameListener) {
            this.frameListener = frameListener;
        }

        @Override
        public void onItemClick(int position) {
            frameListener.onFrameChanged(position);
        }
    }
}
