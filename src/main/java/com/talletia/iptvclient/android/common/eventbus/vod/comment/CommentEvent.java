/*
 * Carries one new comment or one new reply, and a flag saying which of the two getters holds it.
 */
package com.talletia.iptvclient.android.common.eventbus.vod.comment;

import com.talletia.iptvclient.android.common.javabean.CommentBean;
import com.talletia.iptvclient.android.common.javabean.ReplyBean;

/**
 * Posted after a comment (commentAdded true) or a reply (false) was added; isToComment reads the same flag.
 */
public class CommentEvent {

    /**
     * True means the comment field was filled; false means the reply field was. A sender sets the
     * flag and the matching bean together.
     */
    private boolean commentAdded;
    private CommentBean comment;
    private ReplyBean reply;

    public boolean isCommentAdded() {
        return commentAdded;
    }

    /**
     * Returns the same field as isCommentAdded, so the two getters can never disagree.
     */
    public boolean isToComment() {
        return commentAdded;
    }

    public void setCommentAdded(boolean commentAdded) {
        this.commentAdded = commentAdded;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public ReplyBean getReply() {
        return reply;
    }

    public void setReply(ReplyBean reply) {
        this.reply = reply;
    }
}
