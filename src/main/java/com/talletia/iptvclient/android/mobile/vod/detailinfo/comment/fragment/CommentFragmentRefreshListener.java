/*
 * Pull-down refresh on the comment list calls reloadComments, the same method the back callback
 * uses, while load-more calls requestComments instead.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class CommentFragmentRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final CommentFragment commentFragment;

    CommentFragmentRefreshListener(CommentFragment commentFragment) {
        this.commentFragment = commentFragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        commentFragment.reloadComments();
    }
}
