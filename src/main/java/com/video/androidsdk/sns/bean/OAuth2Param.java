/*
 * Plain mutable holder for an application key, secret and redirect URL, read and written through
 * unchecked accessors.
 */
package com.video.androidsdk.sns.bean;

/**
 * 申请key和授权域
 */
public class OAuth2Param {
    /**
     * Package-private fields start null; same-package code may bypass the setters.
     */
    String appKey;
    String appSecret;
    String redirectURL;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }
}
