/*
 * Builds and sends the two SMS login requests through the SDK's HTTP client. Each request collects
 * the phone number, a terminal flag of 2 and an encrypted auth token, attaches the SDK session
 * cookie, and posts the form to a listener that reports back through the caller's SmsCallback. The
 * token comes from encryptAuthInfo, which joins fields with "$$", encrypts them with a key from
 * the SDK's AES helper and Base64-encodes the result. sendCode and login differ only in the fields
 * they add.
 */
package com.talletia.iptvclient.android.mobile.login.sms.request;

import android.util.Log;

import com.google.gson.Gson;
import com.video.androidsdk.common.AES;
import com.video.androidsdk.common.Base64Encoder;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;
import com.talletia.iptvclient.android.common.util.AesUtil;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.login.sms.SmsContract;
import com.talletia.iptvclient.android.mobile.login.sms.request.model.LoginRequest;
import com.talletia.iptvclient.android.mobile.login.sms.request.model.SendCodeRequest;

import java.io.UnsupportedEncodingException;

public class SmsApiImpl implements SmsContract.SmsApi
{

    static final String TAG = SmsApiImpl.class.getName();

    /**
     * 发送短信验证码请求
     *
     * @param phoneNumber 手机号
     */
    @Override
    public void sendCode(String phoneNumber, SmsContract.SmsCallback callback)
    {
        Log.d(TAG, phoneNumber + "");
        SDKNetHTTPRequest httpRequest = new SDKNetHTTPRequest();
        String url = "";
        String smsUrl = url.replace("{impip:port}", "");
        LogEx.d(TAG, "sendCodeMsg: url = " + smsUrl);
        SendCodeRequest params = new SendCodeRequest();
        params.setUserId(phoneNumber);
        params.setTerminalFlag(2);//终端类型

        // If the token can't be built, no request is sent and the callback is never called, so the
        // caller gets no reply at all.
        String authenticator = buildAuthInfo(phoneNumber);
        LogEx.d(TAG, "generate Send Msg authinfo: " + (authenticator != null));

        if (authenticator != null)
        {
            String encodeAuthentication;
            try
            {
                // Rebuilds the token from its default-charset bytes read as UTF-8; if that throws,
                // the request still goes out with a null authinfo.
                encodeAuthentication = new String(authenticator.getBytes(), "UTF-8");
            } catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
                encodeAuthentication = null;
            }

            params.setAuthInfo(encodeAuthentication);

            Gson gson = new Gson();

            httpRequest.setParam("ottuserid", phoneNumber);
            httpRequest.setParam("terminalFlag", "2");
            httpRequest.setParam("authinfo", encodeAuthentication);

            LogEx.d(TAG, "sendCodeMsg request: ottuserid = " + phoneNumber + ", terminalFlag = 2");
            // The cookie carries the SDK's current HTTP session ID, so this call joins the session
            // that SDKLoginMgr already holds.
            httpRequest.setHeader("Cookie", "JSESSIONID=" + SDKLoginMgr.getInstance().getHTTPSessionID());
            httpRequest.startRequest(smsUrl, "POST",
                    new SendCodeListener(this, gson, callback));

        }
    }

    /**
     * 登录
     *
     * @param phoneNumber   手机号
     * @param identifyCode  验证码
     */
    @Override
    public void login(String phoneNumber, String identifyCode, SmsContract.SmsCallback callback)
    {
        Log.d(TAG, phoneNumber + "");
        SDKNetHTTPRequest httpRequest = new SDKNetHTTPRequest();
        String url = "";
        String loginUrl = url.replace("{impip:port}", "");
        LogEx.d(TAG, "startLogin: url = " + loginUrl);
        LoginRequest params = new LoginRequest();
        params.setUserId(phoneNumber);
        params.setTerminalFlag(2);
        params.setIdentifyCode(identifyCode);
        // The login token carries the entered code as an extra field, and the code is also sent
        // unencrypted as identifycode.
        String authenticator = buildAuthInfoWithCode(phoneNumber, identifyCode);
        LogEx.d(TAG, "generate Send Msg authinfo: " + (authenticator != null));
        if (authenticator != null)
        {
            String encodeAuthentication;
            try
            {
                encodeAuthentication = new String(authenticator.getBytes(), "UTF-8");
            } catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
                encodeAuthentication = null;
            }

            params.setAuthInfo(encodeAuthentication);

            Gson gson = new Gson();

            httpRequest.setParam("ottuserid", phoneNumber);
            httpRequest.setParam("terminalFlag", "2");
            httpRequest.setParam("identifycode", identifyCode);
            httpRequest.setParam("authinfo", encodeAuthentication);

            LogEx.d(TAG, "startLogin request: ottuserid = " + phoneNumber + ", terminalFlag = 2");
            httpRequest.setHeader("Cookie", "JSESSIONID=" + SDKLoginMgr.getInstance().getHTTPSessionID());
            // LoginListener receives the reply; as in sendCode, a null token means no request and
            // no callback.
            httpRequest.startRequest(loginUrl, "POST",
                    new LoginListener(this, gson, callback));
        }
    }

    private String buildAuthInfo(String phoneNumber)
    {
        // Whole seconds since the epoch in lowercase hex, e.g. 4096 seconds gives "1000".
        String timestamp = Long.toHexString(System.currentTimeMillis() / 1000L);
        Log.d(TAG, "" + timestamp);
        // Field order is phone number, hex timestamp, a fixed field, then
        // DensityUtils.randomString(10).
        return encryptAuthInfo(phoneNumber, timestamp, "", DensityUtils.randomString(10));
    }

    private String buildAuthInfoWithCode(String phoneNumber, String identifyCode)
    {
        String timestamp = Long.toHexString(System.currentTimeMillis() / 1000L);
        Log.d(TAG, "" + timestamp);
        // Same order as buildAuthInfo, with the verification code inserted before the last field.
        return encryptAuthInfo(phoneNumber, timestamp, "", identifyCode, DensityUtils.randomString(10));
    }

    // 以"$$"拼接参数，使用AES加密后Base64编码
    public static String encryptAuthInfo(String... params)
    {
        // The separator goes only between fields, e.g. ("a","b","c") gives "a$$b$$c", a single
        // field is kept unchanged and no fields give an empty string.
        StringBuffer sbParam = new StringBuffer();
        for (int i = 0; i < params.length; i++)
        {
            if (i == 0)
            {
                sbParam.append(params[i]);
            } else
            {
                sbParam.append("$$").append(params[i]);
            }
        }

        // The key string is used as ASCII bytes; LoginSMSFragment decrypts the login reply with
        // the same getEncryptKey("communitykey") key.
        String decodeKey = AES.getEncryptKey("communitykey");
        byte[] authData = null;
        byte[] decodeKeyData;
        try
        {
            decodeKeyData = decodeKey.getBytes("ASCII");
            authData = AesUtil.encrypt(sbParam.toString().getBytes(), decodeKeyData);
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        // If encoding throws, authData stays null and so does the result, and then both callers
        // send nothing.
        return (authData == null) ? null : Base64Encoder.encode(authData);
    }

}
