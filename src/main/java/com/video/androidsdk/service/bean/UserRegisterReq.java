/*
 * Carries the fields of a registration form. The constructor assigns the first three; password and
 * email stay null, and so are not sent by ServiceRequest.toParams, until their setters are called.
 */
package com.video.androidsdk.service.bean;

/**
 * Registration of an OTT user.
 */
public class UserRegisterReq {
    public String userid;
    public String customername;
    public String phonenumber;
    public String password;
    public String email;

    public UserRegisterReq(String userid, String customername, String phonenumber) {
        this.userid = userid;
        this.customername = customername;
        this.phonenumber = phonenumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
