package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

import android.view.View;

class CommentFragmentCloseClickListener implements View.OnClickListener {
    final CommentFragment commentFragment;

    CommentFragmentCloseClickListener(CommentFragment commentFragment) {
        this.commentFragment = commentFragment;
    }

    @Override
    public void onClick(View view) {
        // The close button leaves the comment page, as the reply page's close button does.
        commentFragment.pop();
    }
}
