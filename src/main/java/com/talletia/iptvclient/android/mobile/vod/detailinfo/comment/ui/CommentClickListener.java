/*
 * Forwards a tap to DetailCommentLayout.openCommentFragment, which applies its own 500 ms
 * throttle; unlike the title listener, it does not check for an empty content id.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.ui;

import android.view.View;

class CommentClickListener implements View.OnClickListener {

    final DetailCommentLayout layout;

    CommentClickListener(DetailCommentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.openCommentFragment();
    }

}
