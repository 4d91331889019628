/*
 * Pull-up load-more on the comment list calls requestComments without resetting any paging state,
 * unlike pull-down refresh and back, which call reloadComments.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class CommentFragmentLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final CommentFragment commentFragment;

    CommentFragmentLoadMoreListener(CommentFragment commentFragment) {
        this.commentFragment = commentFragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        commentFragment.requestComments();
    }
}
