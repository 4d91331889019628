/*
 * Parses the comment list response into CommentFragment's shared state: totalCount, the comments
 * list and pageNo. Parsed items are appended to the existing list and never replace it.
 * updateViews runs on every path, whether the page parses, the parse fails or the result code is
 * not 0, so the page is redrawn whatever the outcome.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.community.SDKCommunityMgr;
import com.talletia.iptvclient.android.common.javabean.CommentBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentListReturnListener implements SDKCommunityMgr.OnCommentListReturnListener {
    final CommentFragment commentFragment;

    CommentListReturnListener(CommentFragment commentFragment) {
        this.commentFragment = commentFragment;
    }

    @Override
    public void onCommentListReturn(int resultCode, String errorMsg, String rsp) {
        LogEx.d(CommentFragment.class.getSimpleName(), "i = " + resultCode + " messge = " + errorMsg + "  rsp = " + rsp);
        if (resultCode == 0) {
            try {
                JSONObject jsonObject = new JSONObject(rsp);
                // optString yields an empty string when totalcount is absent.
                commentFragment.totalCount = jsonObject.optString("totalcount");
                JSONArray data = jsonObject.optJSONArray("data");
                // A missing data array makes the loop run zero times, and the page still counts as
                // loaded.
                for (int j = 0; data != null && j < data.length(); j++) {
                    JSONObject item = data.getJSONObject(j);
                    CommentBean bean = CommentBean.parseJsonToBean(item);
                    commentFragment.comments.add(bean);
                }
                LogEx.d(CommentFragment.class.getSimpleName(), "mListComments size = " + commentFragment.comments.size());
                // pageNo advances only here, after a fully parsed page; for example, page 1 with
                // ten items leaves ten comments and pageNo 2, so the next request asks for page 2.
                commentFragment.pageNo++;
                commentFragment.updateViews();
            } catch (JSONException e) {
                e.printStackTrace();
                commentFragment.updateViews();
                LogEx.d(CommentFragment.class.getSimpleName(), "e = " + e.toString());
            }
        } else {
            commentFragment.updateViews();
        }
    }
}
