package com.video.androidsdk.service.bean;

/**
 * Request of an SMS verification code for a phone number (codetype "2" for registration).
 */
public class SMSCodeReq {
    public String phonenumber;
    public String codetype;
    public String password;
    public String email;

    public SMSCodeReq(String phonenumber, String codetype) {
        this.phonenumber = phonenumber;
        this.codetype = codetype;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
