/*
 * Handles the service's answer to a praise request from the reply screen. On result code 0 it
 * switches the praise icon to its pressed image and shows the comment's stored praise total plus
 * one. Any other code changes nothing on screen.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.community.SDKCommunityMgr;

class PraiseResultListener implements SDKCommunityMgr.OnAddPraiseReturnListener {

    final CommentReplyFragment fragment;

    PraiseResultListener(CommentReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddPraiseReturn(int resultCode, String errorMsg, String rsp) {
        LogEx.d("CommentReplyFragment", "onAddPraiseReturn i = " + resultCode + "  s = " + errorMsg);
        if (0 == resultCode) {
            fragment.zanImage.setBackgroundResource(R.drawable.comment_praise_press_bg);
            String totalPraise = String.valueOf(fragment.comment.getTotalpraise());
            // An empty total counts as zero, so a comment whose total is 7 shows 8 after a
            // successful praise.
            int praiseCount = TextUtils.isEmpty(totalPraise) ? 0 : Integer.parseInt(totalPraise);
            fragment.zanCountView.setText("" + (praiseCount + 1));
        }
    }

}
