/*
 * Reports a tap on a row's comment button to the adapter's CommentActionListener, using the
 * holder's layout position read at click time; nothing happens while no listener is set.
 */
package com.talletia.iptvclient.android.mobile.vod.adapter;

import android.view.View;

/**
 * Comment button click.
 */
class CommentClickListener implements View.OnClickListener {
    final CommentAdapter.CommentViewHolder holder;
    final CommentAdapter adapter;

    CommentClickListener(CommentAdapter.CommentViewHolder h, CommentAdapter a) {
        holder = h;
        adapter = a;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onCommentClick(holder.getLayoutPosition());
        }
    }
}
