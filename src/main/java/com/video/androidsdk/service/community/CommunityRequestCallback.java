/*
 * Routes community answers to listeners whose return code is an int. The string code is parsed
 * once, and the type code then picks the listener interface the stored Object is cast to. A null
 * listener drops the answer before any parsing.
 */
package com.video.androidsdk.service.community;

import com.video.androidsdk.service.comm.ServiceRequest;

/**
 * Hands the answer of a SDKCommunityMgr request to the listener of its kind.
 */
class CommunityRequestCallback implements ServiceRequest.Callback {

    /**
     * Each constant must be paired with its matching listener type, or the cast in onReturn throws
     * ClassCastException.
     */
    static final int COMMENT_LIST = 0;
    static final int REPLY_LIST = 1;
    static final int ADD_COMMENT = 2;
    static final int ADD_REPLY = 3;
    static final int ADD_PRAISE = 4;

    final int type;
    final Object listener;

    CommunityRequestCallback(int type, Object listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onReturn(String returncode, String errormsg, String data) {
        if (listener == null) {
            return;
        }
        int code;
        try {
            // A numeric code is kept as is: "0" gives 0, and "500" from an HTTP failure gives 500.
            // Anything non-numeric, such as "" or "ok", gives -1, the same value a bad answer's
            // "-1" yields.
            code = Integer.parseInt(returncode);
        } catch (NumberFormatException e) {
            code = -1;
        }
        switch (type) {
            case COMMENT_LIST:
                ((SDKCommunityMgr.OnCommentListReturnListener) listener)
                        .onCommentListReturn(code, errormsg, data);
                break;
            case REPLY_LIST:
                ((SDKCommunityMgr.OnReplyListReturnListener) listener)
                        .onReplyListReturn(code, errormsg, data);
                break;
            case ADD_COMMENT:
                ((SDKCommunityMgr.OnAddCommentReturnListener) listener)
                        .onAddCommentReturn(code, errormsg, data);
                break;
            // All five listeners get the whole answer as data, for reads and writes alike.
            case ADD_REPLY:
                ((SDKCommunityMgr.OnAddReplyReturnListener) listener).onAddReplyReturn(code, errormsg, data);
                break;
            case ADD_PRAISE:
                ((SDKCommunityMgr.OnAddPraiseReturnListener) listener)
                        .onAddPraiseReturn(code, errormsg, data);
                break;
            default:
                break;
        }
    }
}
