/*
 * Holds one comment and the replies sent with it. It is built through parseJsonToBean, which
 * copies the string fields from a JSONObject and turns each element of its "listreply" array into
 * a ReplyBean via ReplyBean.fromJson. ReplyBean is also Serializable, so the whole bean, reply
 * list included, can be written out as one object graph.
 */
package com.talletia.iptvclient.android.common.javabean;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One comment on a VOD with its first replies, as the server's JSON gives it.
 */
public class CommentBean implements Serializable {

    private String commentid;
    private String content;
    private String createtime;
    /**
     * Starts as an empty list rather than null, so getListReply gives an empty list for a null
     * json or a missing "listreply" key.
     */
    private ArrayList<ReplyBean> listReply = new ArrayList<ReplyBean>();
    private String totalpraise;
    /**
     * Counts stay strings as read; totalreply is read on its own, and nothing here ties it to the
     * size of listReply.
     */
    private String totalreply;
    private String userid;

    public String getCommentid() {
        return commentid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * Returns the bean's own list, not a copy, so changes made by the caller show up in the bean.
     */
    public ArrayList<ReplyBean> getListReply() {
        return listReply;
    }

    public String getTotalpraise() {
        return totalpraise;
    }

    public void setTotalpraise(String totalpraise) {
        this.totalpraise = totalpraise;
    }

    public String getTotalreply() {
        return totalreply;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * Reads one item of the server's JSON answer; each field comes from the key of the same
     * name in lower case.
     */
    public static CommentBean parseJsonToBean(JSONObject json) {
        CommentBean bean = new CommentBean();
        // A null json yields a bean with null strings and an empty reply list. A json that lacks a
        // key yields an empty string for that field, because optString falls back to an empty
        // string.
        if (json == null) {
            return bean;
        }
        bean.commentid = json.optString("commentid");
        bean.content = json.optString("content");
        bean.createtime = json.optString("createtime");
        bean.totalpraise = json.optString("totalpraise");
        bean.totalreply = json.optString("totalreply");
        bean.userid = json.optString("userid");
        // optJSONArray gives null when the key is absent or does not hold an array, and the loop
        // is then skipped.
        JSONArray replies = json.optJSONArray("listreply");
        if (replies != null) {
            for (int i = 0; i < replies.length(); i++) {
                // An element that is not an object comes back from optJSONObject as null, and
                // ReplyBean.fromJson turns that into an empty ReplyBean. The list therefore gets
                // one entry per array element, so a 3-element array always adds 3 replies.
                bean.listReply.add(ReplyBean.fromJson(replies.optJSONObject(i)));
            }
        }
        return bean;
    }
}
