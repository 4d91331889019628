/*
 * Sends community requests either to a separately set community server or, when none is set, to
 * the EPG home the other managers use. Each method builds its URL with getUrl at call time, posts
 * through ServiceRequest.sendTo, and routes the answer through CommunityRequestCallback, whose int
 * return codes these listeners receive. The only state is the server domain.
 */
package com.video.androidsdk.service.community;

import android.text.TextUtils;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.Map;

/**
 * Comments on contents, on the community server: comments and replies, adding them, and praise.
 * The listener gets the return code, the error message and the server's answer on the main looper.
 */
public class SDKCommunityMgr {

    private static final String TAG = "SDKCommunityMgr";

    /**
     * Null or empty means the EPG home is used. It may be changed between calls and takes effect
     * on the next request.
     */
    private String serverDomain;

    public interface OnCommentListReturnListener {
        void onCommentListReturn(int returncode, String errormsg, String data);
    }

    public interface OnReplyListReturnListener {
        void onReplyListReturn(int returncode, String errormsg, String data);
    }

    public interface OnAddCommentReturnListener {
        void onAddCommentReturn(int returncode, String errormsg, String data);
    }

    public interface OnAddReplyReturnListener {
        void onAddReplyReturn(int returncode, String errormsg, String data);
    }

    public interface OnAddPraiseReturnListener {
        void onAddPraiseReturn(int returncode, String errormsg, String data);
    }

    /** The community server, e.g. "http://host:port"; its pages are under "/community/". */
    public void setServerDomain(String domain) {
        this.serverDomain = domain;
    }

    private String getUrl(String page) {
        if (TextUtils.isEmpty(serverDomain)) {
            return ServiceRequest.getPageUrl(page);
        }
        String domain = serverDomain;
        while (domain.endsWith("/")) {
            domain = domain.substring(0, domain.length() - 1);
        }
        return domain + "/community/" + page;
    }

    public void getCommentList(Map<String, String> params, OnCommentListReturnListener listener) {
        LogEx.d(TAG, "getCommentList");
        // sendTo is used rather than send, because send always builds the URL from the EPG home
        // and would ignore the community server.
        ServiceRequest.sendTo(getUrl("sdk_getcommentlist.jsp"), params,
                new CommunityRequestCallback(CommunityRequestCallback.COMMENT_LIST, listener));
    }

    public void getReplyList(Map<String, String> params, OnReplyListReturnListener listener) {
        LogEx.d(TAG, "getReplyList");
        ServiceRequest.sendTo(getUrl("sdk_getreplylist.jsp"), params,
                new CommunityRequestCallback(CommunityRequestCallback.REPLY_LIST, listener));
    }

    public void addComment(Map<String, String> params, OnAddCommentReturnListener listener) {
        LogEx.d(TAG, "addComment");
        ServiceRequest.sendTo(getUrl("sdk_addcomment.jsp"), params,
                new CommunityRequestCallback(CommunityRequestCallback.ADD_COMMENT, listener));
    }

    public void addReply(Map<String, String> params, OnAddReplyReturnListener listener) {
        LogEx.d(TAG, "addReply");
        ServiceRequest.sendTo(getUrl("sdk_addreply.jsp"), params,
                new CommunityRequestCallback(CommunityRequestCallback.ADD_REPLY, listener));
    }

    public void addPraise(Map<String, String> params, OnAddPraiseReturnListener listener) {
        LogEx.d(TAG, "addPraise");
        // Like the other calls, a null listener sends the request but drops its answer.
        ServiceRequest.sendTo(getUrl("sdk_addpraise.jsp"), params,
                new CommunityRequestCallback(CommunityRequestCallback.ADD_PRAISE, listener));
    }
}
