/*
 * Edit-page click handler that acts only on clicks DensityUtils.isRapidClick flags, passing them
 * to the fragment's onRapidClick; this listener does nothing with any other click.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.util.DensityUtils;

class CommentEditGuardClickListener implements View.OnClickListener {
    final CommentEditFragment commentEditFragment;

    CommentEditGuardClickListener(CommentEditFragment commentEditFragment) {
        this.commentEditFragment = commentEditFragment;
    }

    @Override
    public void onClick(View view) {
        if (DensityUtils.isRapidClick(commentEditFragment.activity, view)) {
            commentEditFragment.onRapidClick();
        }
    }
}
