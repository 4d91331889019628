/*
 * Pull-up load-more on the reply page calls loadReplyList, which requests page pageNo as it
 * stands; unlike refresh, nothing is cleared and pageNo is not reset to 1.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class CommentReplyLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final CommentReplyFragment commentReplyFragment;

    CommentReplyLoadMoreListener(CommentReplyFragment commentReplyFragment) {
        this.commentReplyFragment = commentReplyFragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        commentReplyFragment.loadReplyList();
    }
}
