/*
 * Reports a tap anywhere on a comment row to onItemClick with the tapped view and the holder's
 * layout position read at click time; skipped while no listener is set.
 */
package com.talletia.iptvclient.android.mobile.vod.adapter;

import android.view.View;

/**
 * Full item click: listener.onItemClick.
 */
class ItemClickListener implements View.OnClickListener {
    final CommentAdapter.CommentViewHolder holder;
    final CommentAdapter adapter;

    ItemClickListener(CommentAdapter.CommentViewHolder h, CommentAdapter a) {
        holder = h;
        adapter = a;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, holder.getLayoutPosition());
        }
    }
}
