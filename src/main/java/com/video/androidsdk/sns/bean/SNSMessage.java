/*
 * Mutable bean gathering what is shared to a third-party platform: title, text, a snapshot bitmap,
 * picture and link URLs, a description and one untyped extra. Setters store arguments unchecked;
 * getters return the stored reference.
 */
package com.video.androidsdk.sns.bean;

import android.graphics.Bitmap;

/**
 * 描述分享给第三方平台的内容的pojo类
 */
public class SNSMessage {
    /**
     * The no-argument constructor leaves every field null until set.
     */
    public SNSMessage(){

    }
    String title; //页面分享标题
    String text; //分享内容
    Bitmap bitmap;//页面快照
    String picURL;//页面图片资源
    String linkURL; //页面分享链接地址
    Object obj; //其他数据
    String description;//描述

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getPicURL() {
        return picURL;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    public Object getObj() {
        return obj;
    }

    /**
     * Accepts any object, so callers reading it back must cast to the type they stored.
     */
    public void setObj(Object obj) {
        this.obj = obj;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
