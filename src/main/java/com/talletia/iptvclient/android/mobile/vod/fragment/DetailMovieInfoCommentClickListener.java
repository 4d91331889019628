/*
 * Opens the comment editor for the current movie when the user is logged in, and otherwise prompts
 * for login.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment.CommentEditFragment;

class DetailMovieInfoCommentClickListener implements View.OnClickListener {
    final DetailMovieInfoFragment fragment;

    DetailMovieInfoCommentClickListener(DetailMovieInfoFragment detailMovieInfoFragment) {
        this.fragment = detailMovieInfoFragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks while the fragment is busy are ignored entirely.
        if (!this.fragment.isBusy()) {
            if (!LoginManager.isLoggedIn()) {
                // The login dialog is shown only when NetworkUtil.isOperateTooFrequent returns
                // false.
                if (!NetworkUtil.isOperateTooFrequent()) {
                    AlertDialogs.showLoginDialog(this.fragment.activity, false);
                }
            } else if (this.fragment.videoDetail != null) {
                CommentEditFragment commentEditFragment = new CommentEditFragment();
                Bundle arguments = new Bundle();
                arguments.putString("contentid", this.fragment.videoDetail.getProgramcode());
                arguments.putBoolean("isToComment", true);
                commentEditFragment.setArguments(arguments);
                this.fragment.showChildFragment(commentEditFragment);
            }
        }
    }
}
