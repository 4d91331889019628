/*
 * Holds one reply, created by fromJson while CommentBean.parseJsonToBean reads its "listreply"
 * array, or filled through the setters.
 */
package com.talletia.iptvclient.android.common.javabean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One reply to a comment: the comment it answers (owner), its user, text and time
 * (yyyyMMddHHmmss), as the server's comment JSON gives it.
 */
public class ReplyBean implements Serializable {

    private String ownerId;
    private String userId;
    private String content;
    private String createTime;

    public static ReplyBean fromJson(JSONObject json) {
        ReplyBean bean = new ReplyBean();
        // A null json, which CommentBean passes on for an array element that is not an object,
        // leaves every field null. A missing key instead gives an empty string for that field.
        if (json != null) {
            bean.ownerId = json.optString("ownerid");
            bean.userId = json.optString("userid");
            bean.content = json.optString("content");
            bean.createTime = json.optString("createtime");
        }
        return bean;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
