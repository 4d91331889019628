package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

class CommentReplyBackListener implements com.talletia.fragmentlib.helper.e {
    final CommentReplyFragment commentReplyFragment;

    CommentReplyBackListener(CommentReplyFragment commentReplyFragment) {
        this.commentReplyFragment = commentReplyFragment;
    }

    @Override
    public void a() {
        // Going back reloads the replies from the first page.
        commentReplyFragment.refreshReplies();
    }
}
