package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

import android.view.View;

class CommentReplyCloseClickListener implements View.OnClickListener {
    final CommentReplyFragment commentReplyFragment;

    CommentReplyCloseClickListener(CommentReplyFragment commentReplyFragment) {
        this.commentReplyFragment = commentReplyFragment;
    }

    @Override
    public void onClick(View view) {
        // The close button leaves the reply page, as back does.
        commentReplyFragment.pop();
    }
}
