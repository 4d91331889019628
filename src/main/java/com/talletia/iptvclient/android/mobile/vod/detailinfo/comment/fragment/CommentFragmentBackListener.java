package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

class CommentFragmentBackListener implements com.talletia.fragmentlib.helper.e {
    final CommentFragment commentFragment;

    CommentFragmentBackListener(CommentFragment commentFragment) {
        this.commentFragment = commentFragment;
    }

    @Override
    public void a() {
        // Going back reloads the comment list through reloadComments.
        commentFragment.reloadComments();
    }
}
