/*
 * Receives actions from CommentAdapter rows on the comment list page. Tapping a row opens that
 * row's reply page through showCommentReply, with no login check. Tapping a row's comment control
 * needs login and otherwise shows the login dialog. When logged in, it opens the edit page with
 * that row's position and false, the reply mode.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.vod.adapter.CommentAdapter;

class CommentFragmentItemListener implements CommentAdapter.CommentActionListener {
    final CommentFragment commentFragment;

    CommentFragmentItemListener(CommentFragment commentFragment) {
        this.commentFragment = commentFragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        commentFragment.showCommentReply(position);
    }

    @Override
    public void onCommentClick(int position) {
        if (!LoginManager.isLoggedIn()) {
            AlertDialogs.showLoginDialog(commentFragment.activity, false);
            return;
        }
        commentFragment.showCommentEdit(position, false);
    }
}
