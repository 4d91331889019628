/*
 * Edit-page toolbar click handler. A click that DensityUtils.isRapidClick flags goes to
 * onRapidClick. Otherwise isToComment picks the request: submitComment for a top-level comment, or
 * submitReply, as when CommentReplyWriteClickListener opens the page with isToComment false.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.util.DensityUtils;

class CommentEditToolbarClickListener implements View.OnClickListener {
    final CommentEditFragment commentEditFragment;

    CommentEditToolbarClickListener(CommentEditFragment commentEditFragment) {
        this.commentEditFragment = commentEditFragment;
    }

    @Override
    public void onClick(View view) {
        if (DensityUtils.isRapidClick(commentEditFragment.activity, view)) {
            commentEditFragment.onRapidClick();
        } else if (commentEditFragment.isToComment) {
            commentEditFragment.submitComment();
        } else {
            commentEditFragment.submitReply();
        }
    }
}
