/*
 * Opens the comment editor for the current series after checking that the owner is not busy and
 * the user is logged in.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment.CommentEditFragment;

/**
 * 用户点击，写入评论
 * 
 *
 */
class CommentClickListener implements View.OnClickListener 
{
    final DetailSeriesInfoFragment owner;

    CommentClickListener(DetailSeriesInfoFragment fragment) {
      owner = fragment;
    }
    @Override
    public void onClick(View v) 
    {
        // A busy owner swallows the tap entirely, so neither the login prompt nor the editor
        // appears.
        if(owner.isBusy())
        {
        	return;
        }
        boolean isLogin = com.talletia.iptvclient.android.mobile.login.impl.LoginManager.isLogin();
        if (!isLogin)
        {
        	// 操作过于频繁时不提示
        	if(NetworkUtil.isOperateTooFrequent())
        		return;
        	// The login dialog is shown and the tap ends here, so the user has to tap again after
        	// logging in.
        	com.talletia.iptvclient.android.common.util.AlertDialogs.showLoginDialog(owner.activity, false);
        	return;
        }
        // Without a loaded series bean there is no content code to pass, so a logged-in tap does
        // nothing.
        if(owner.seriesBean != null)
        {
            CommentEditFragment detailCommentEdit = new CommentEditFragment();

            Bundle bundle = new Bundle();
            // The editor receives the series content code and a true "isToComment" flag through
            // these argument keys.
            bundle.putString("contentid", owner.seriesBean.getContentcode());
            bundle.putBoolean("isToComment", true);
            detailCommentEdit.setArguments(bundle);

            owner.start(detailCommentEdit);
        }
    }
};
