package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.util.DensityUtils;

class CommentEditSendClickListener implements View.OnClickListener {
    final CommentEditFragment commentEditFragment;

    CommentEditSendClickListener(CommentEditFragment commentEditFragment) {
        this.commentEditFragment = commentEditFragment;
    }

    @Override
    public void onClick(View view) {
        // A rapid repeat click goes to onRapidClick. Any other click leaves the edit page.
        if (DensityUtils.isRapidClick(commentEditFragment.activity, view)) {
            commentEditFragment.onRapidClick();
        } else {
            commentEditFragment.pop();
        }
    }
}
