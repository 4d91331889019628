/*
 * Praise button handler created on each bind, holding that bind's bean and position. The throttle
 * runs first, so a tap by a logged-out user also starts a new 500 ms window. Logged-out users get
 * the login dialog; others trigger sendPraise with the row's praise icon as the view to restyle.
 */
package com.talletia.iptvclient.android.mobile.vod.adapter;

import android.view.View;

import com.talletia.iptvclient.android.common.javabean.CommentBean;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

/** Comment zan click: login check, then sendPraise. */
class CommentZanListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentAdapter.CommentViewHolder holder;
    final CommentBean bean;
    final int position;
    CommentZanListener(CommentAdapter a, CommentAdapter.CommentViewHolder h, CommentBean b, int p) {
        adapter = a; holder = h; bean = b; position = p;
    }
    @Override
    public void onClick(View v) {
        if (adapter.isOperateLimited()) return;
        if (!LoginManager.isLoggedIn()) {
            AlertDialogs.showLoginDialog(adapter.context, false);
        } else {
            adapter.sendPraise(holder.zanImage, bean, position);
        }
    }
}
