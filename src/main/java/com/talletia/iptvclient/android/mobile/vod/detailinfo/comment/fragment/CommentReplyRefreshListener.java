/*
 * Pull-down refresh on the reply page calls refreshReplies, which empties the list and resets
 * pageNo to 1 and the total to empty before requesting the first page.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class CommentReplyRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final CommentReplyFragment commentReplyFragment;

    CommentReplyRefreshListener(CommentReplyFragment commentReplyFragment) {
        this.commentReplyFragment = commentReplyFragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        commentReplyFragment.refreshReplies();
    }
}
