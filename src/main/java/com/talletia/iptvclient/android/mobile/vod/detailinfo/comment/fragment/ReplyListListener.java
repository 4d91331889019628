/*
 * Parses one page of replies from the community service into the reply fragment's list. On result
 * code 0 it stores the server's totalcount string and appends a ReplyBean for each entry of the
 * data array to the fragment's replies. It then advances pageNo so the next request asks for the
 * following page, and calls onLoadFinished. A non-zero code only calls onLoadFinished.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.community.SDKCommunityMgr;
import com.talletia.iptvclient.android.common.javabean.ReplyBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReplyListListener implements SDKCommunityMgr.OnReplyListReturnListener {

    final CommentReplyFragment fragment;

    ReplyListListener(CommentReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReplyListReturn(int resultCode, String errorMsg, String rsp) {
        LogEx.d("CommentReplyFragment", "i = " + resultCode + " message = " + errorMsg + "  rsp = " + rsp);
        if (resultCode == 0) {
            try {
                JSONObject responseObject = new JSONObject(rsp);
                fragment.totalCount = responseObject.optString("totalcount");
                JSONArray jsonArray = responseObject.optJSONArray("data");
                // A missing data array ends the loop at once, so the page still counts as loaded
                // and pageNo still advances.
                for (int m = 0; jsonArray != null && m < jsonArray.length(); m++) {
                    JSONObject comment = jsonArray.getJSONObject(m);
                    ReplyBean bean = ReplyBean.fromJson(comment);
                    fragment.replies.add(bean);
                }
                LogEx.d("CommentReplyFragment", "mlist size = " + fragment.replies.size());
                fragment.pageNo++;
                fragment.onLoadFinished();
            } catch (JSONException e) {
                e.printStackTrace();
                LogEx.d("CommentReplyFragment", "e = " + e.toString());
            }
        } else {
            fragment.onLoadFinished();
        }
    }

}
