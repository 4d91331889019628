/*
 * Handles the server's answer to posting a top-level comment from the edit page. On result code 0
 * it pops the edit page, shows the success toast and posts a CommentEvent marked as a comment, not
 * a reply. The event carries a CommentBean built locally. Any other code only shows the failure
 * toast. CommentReplyFragment skips its reload for events marked this way.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.ServerDate;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.community.SDKCommunityMgr;
import com.talletia.iptvclient.android.common.eventbus.vod.comment.CommentEvent;
import com.talletia.iptvclient.android.common.javabean.CommentBean;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

class CommentAddReturnListener implements SDKCommunityMgr.OnAddCommentReturnListener {
    final CommentEditFragment commentEditFragment;

    CommentAddReturnListener(CommentEditFragment commentEditFragment) {
        this.commentEditFragment = commentEditFragment;
    }

    @Override
    public void onAddCommentReturn(int resultCode, String errorMsg, String rsp) {
        LogEx.d(CommentEditFragment.class.getSimpleName(), "i = " + resultCode + " s = " + errorMsg);
        if (resultCode == 0) {
            commentEditFragment.pop();
            ToastHelper.getInstance().show(R.string.toast_comment_s);
            CommentEvent commentEvent = new CommentEvent();
            commentEvent.setCommentAdded(true);
            CommentBean comment = new CommentBean();
            // The text is read from the edit box after pop(), so the event carries what the user
            // typed; the response body rsp is not used.
            comment.setContent(commentEditFragment.contentEdit.getText().toString());
            // Gives 14 digits from the server clock: four for the year, then two each for month,
            // day, hour, minute and second, in the device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            comment.setCreatetime(format.format(ServerDate.getEpgTime()));
            commentEvent.setComment(comment);
            EventBus.getDefault().post(commentEvent);
        } else {
            ToastHelper.getInstance().show(R.string.toast_comment_f);
        }
    }
}
