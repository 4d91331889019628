/*
 * When the reply page gets the fragment helper's onBack callback, clears its replies and reloads
 * them from page one through refreshReplies.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

class CommentReplyBackListener implements com.talletia.fragmentlib.helper.FragmentHelperCallback {
    final CommentReplyFragment commentReplyFragment;

    CommentReplyBackListener(CommentReplyFragment commentReplyFragment) {
        this.commentReplyFragment = commentReplyFragment;
    }

    @Override
    public void onBack() {
        commentReplyFragment.refreshReplies();
    }
}
