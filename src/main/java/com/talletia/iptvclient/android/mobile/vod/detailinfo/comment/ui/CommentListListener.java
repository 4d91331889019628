/*
 * Turns the community service's comment-list answer into CommentBeans for DetailCommentLayout. On
 * result code 0 it records totalcount and appends each entry of the data array to the layout's
 * comments, which loadCommentList cleared before the request. It ends with refreshCommentView on
 * every outcome, including a non-zero code or a JSON parse failure, so the count label and see-all
 * row always match the list.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.ui;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.community.SDKCommunityMgr;
import com.talletia.iptvclient.android.common.javabean.CommentBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentListListener implements SDKCommunityMgr.OnCommentListReturnListener {

    final DetailCommentLayout layout;

    CommentListListener(DetailCommentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onCommentListReturn(int resultCode, String errorMsg, String rsp) {
        LogEx.d("DetailCommentLayout", "i = " + resultCode + " messge = " + errorMsg + "  rsp = " + rsp);
        if (resultCode == 0) {
            try {
                JSONObject responseObject = new JSONObject(rsp);
                layout.totalCount = responseObject.optString("totalcount");
                JSONArray jsonArray = responseObject.optJSONArray("data");
                for (int m = 0; jsonArray != null && m < jsonArray.length(); m++) {
                    JSONObject comment = jsonArray.getJSONObject(m);
                    CommentBean bean = CommentBean.parseJsonToBean(comment);
                    layout.comments.add(bean);
                }
                LogEx.d("DetailCommentLayout", "mListComments size = " + layout.comments.size());
                layout.refreshCommentView();
            } catch (JSONException e) {
                e.printStackTrace();
                layout.refreshCommentView();
            }
        } else {
            layout.refreshCommentView();
        }
    }

}
