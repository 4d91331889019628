/*
 * Handles the comment list page's write-comment button. A logged-out user only gets the login
 * dialog. A logged-in user gets showCommentEdit with position -1 and true, whereas row replies
 * pass the row's position and false.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

class CommentFragmentCommentClickListener implements View.OnClickListener {
    final CommentFragment commentFragment;

    CommentFragmentCommentClickListener(CommentFragment commentFragment) {
        this.commentFragment = commentFragment;
    }

    @Override
    public void onClick(View view) {
        if (!LoginManager.isLoggedIn()) {
            AlertDialogs.showLoginDialog(commentFragment.activity, false);
            return;
        }
        commentFragment.showCommentEdit(-1, true);
    }
}
