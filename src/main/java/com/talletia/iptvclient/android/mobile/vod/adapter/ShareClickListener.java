/*
 * Attached to each comment row's share button with its holder and adapter; its onClick performs no
 * action, so a tap has no effect.
 */
package com.talletia.iptvclient.android.mobile.vod.adapter;

import android.view.View;

/**
 * Share button click.
 */
class ShareClickListener implements View.OnClickListener {
    final CommentAdapter.CommentViewHolder holder;
    final CommentAdapter adapter;

    ShareClickListener(CommentAdapter.CommentViewHolder h, CommentAdapter a) {
        holder = h;
        adapter = a;
    }

    @Override
    public void onClick(View v) {
    }
}
