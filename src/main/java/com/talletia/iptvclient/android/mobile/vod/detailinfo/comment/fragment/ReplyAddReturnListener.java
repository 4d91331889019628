/*
 * Handles the server's answer to posting a reply from the edit page. On result code 0 it pops the
 * edit page, shows the reply success toast and posts a CommentEvent marked as not a comment,
 * carrying a ReplyBean built locally. Any other code only shows the failure toast.
 * CommentReplyFragment reacts to such events by scrolling its reply list to the top and reloading
 * it once shown again.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.ServerDate;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.community.SDKCommunityMgr;
import com.talletia.iptvclient.android.common.eventbus.vod.comment.CommentEvent;
import com.talletia.iptvclient.android.common.javabean.ReplyBean;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

class ReplyAddReturnListener implements SDKCommunityMgr.OnAddReplyReturnListener {
    final CommentEditFragment commentEditFragment;
    /**
     * Given at construction and copied into the ReplyBean's user id.
     */
    final String userId;

    ReplyAddReturnListener(CommentEditFragment commentEditFragment, String userId) {
        this.commentEditFragment = commentEditFragment;
        this.userId = userId;
    }

    @Override
    public void onAddReplyReturn(int resultCode, String errorMsg, String rsp) {
        LogEx.d(CommentEditFragment.class.getSimpleName(), "i = " + resultCode + " s = " + errorMsg);
        if (resultCode == 0) {
            commentEditFragment.pop();
            ToastHelper.getInstance().show(R.string.toast_reply_s);
            CommentEvent commentEvent = new CommentEvent();
            commentEvent.setCommentAdded(false);
            ReplyBean reply = new ReplyBean();
            // The reply's owner id is the edit page's replyCommentId.
            reply.setOwnerId(commentEditFragment.replyCommentId);
            reply.setUserId(userId);
            reply.setContent(commentEditFragment.contentEdit.getText().toString());
            // Same 14-digit, year-to-second, server-clock format as new comments get in
            // CommentAddReturnListener.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            reply.setCreateTime(sdf.format(ServerDate.getEpgTime()));
            commentEvent.setReply(reply);
            EventBus.getDefault().post(commentEvent);
        } else {
            ToastHelper.getInstance().show(R.string.toast_reply_f);
        }
    }
}
