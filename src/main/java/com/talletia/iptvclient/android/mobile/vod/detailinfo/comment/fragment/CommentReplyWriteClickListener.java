/*
 * Opens the edit page to reply to the comment shown on the reply page. The click is first
 * throttled by isOperationLimited and then needs login; a logged-out user gets the login dialog,
 * and no page opens.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

class CommentReplyWriteClickListener implements View.OnClickListener {
    final CommentReplyFragment commentReplyFragment;

    CommentReplyWriteClickListener(CommentReplyFragment commentReplyFragment) {
        this.commentReplyFragment = commentReplyFragment;
    }

    @Override
    public void onClick(View view) {
        if (!commentReplyFragment.isOperationLimited()) {
            if (!LoginManager.isLoggedIn()) {
                AlertDialogs.showLoginDialog(commentReplyFragment.activity, false);
                return;
            }
            CommentEditFragment usercommentFragment = new CommentEditFragment();
            Bundle bundles = new Bundle();
            // With isToComment false, the edit page's toolbar calls submitReply; the comment goes
            // under the same CommentBean key the reply page reads.
            bundles.putBoolean("isToComment", false);
            bundles.putSerializable("CommentBean", commentReplyFragment.comment);
            usercommentFragment.setArguments(bundles);
            // On a successful reply, ReplyAddReturnListener pops the edit page and posts the event
            // that makes this reply page reload when shown again.
            commentReplyFragment.start(usercommentFragment);
        }
    }
}
