/*
 * Opens the full comment screen when the title row is tapped, but only after DetailCommentLayout
 * has a content id from loadCommentList; taps before that are ignored.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.ui;

import android.text.TextUtils;
import android.view.View;

class TitleClickListener implements View.OnClickListener {

    final DetailCommentLayout layout;

    TitleClickListener(DetailCommentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(layout.contentId)) {
            return;
        }
        layout.openCommentFragment();
    }

}
