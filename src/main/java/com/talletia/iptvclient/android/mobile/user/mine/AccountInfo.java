/*
 * Holds the account fields that updateNickname sends. Nickname, email and phone are joined into
 * the profile, while userId, userToken and actionType go as separate form fields. Every field
 * starts as null, and nothing in this class assigns phoneNumber, so getPhoneNumber returns null
 * and the placeholder is sent for it.
 */
package com.talletia.iptvclient.android.mobile.user.mine;

/**
 *  账户信息
 *
 */

public class AccountInfo {

    private String nickname;
    private String userId;
    private String phoneNumber;
    private String email;
    private String userToken;
    private String actionType;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }
}
