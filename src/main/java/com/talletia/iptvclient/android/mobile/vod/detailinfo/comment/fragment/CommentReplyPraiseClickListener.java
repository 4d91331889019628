/*
 * Handles a click on the reply page's praise area. Clicks within 500 ms of the last accepted one
 * are dropped by isOperationLimited. Otherwise a logged-out user gets the login dialog. A
 * logged-in user sends a praise only when the page has a comment, since praiseComment reads its
 * id.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

class CommentReplyPraiseClickListener implements View.OnClickListener {
    final CommentReplyFragment commentReplyFragment;

    CommentReplyPraiseClickListener(CommentReplyFragment commentReplyFragment) {
        this.commentReplyFragment = commentReplyFragment;
    }

    @Override
    public void onClick(View view) {
        if (!commentReplyFragment.isOperationLimited()) {
            if (!LoginManager.isLoggedIn()) {
                AlertDialogs.showLoginDialog(commentReplyFragment.activity, false);
            } else if (commentReplyFragment.comment != null) {
                commentReplyFragment.praiseComment();
            }
        }
    }
}
