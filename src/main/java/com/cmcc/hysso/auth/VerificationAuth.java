/*
 * Authenticates a user by a verification code under auth type DUP. The code goes out unencrypted
 * with the username, app id and isSipApp flag, while a fresh per-instance cnonce is sent
 * encrypted. Responses go to handleResult. verifyKs builds a digest from the username,
 * "idmp.example" and the code, and passes it with the server nonce and that cnonce to
 * KeyHandlerNative.b.
 */
package com.cmcc.hysso.auth;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.hysso.util.CryptoUtil;
import com.cmcc.hysso.util.KeyEncryptor;
import com.cmcc.hysso.util.Logger;

import java.security.SecureRandom;
import java.util.Map;

/**
 * Class VerificationAuth： 验证码登录
 */
public class VerificationAuth extends AuthBase {

    private String verificationCode;
    private String cnonce;
    private String isSipApp;
    public static String appId;

    /**
     * * 构造函数 用验证码方式对用户进行认证 此方法被调用，参数authType自动填充为DUP
     * 
     * @param context
     *            调用进程的context
     * @param username
     * 			  用户名
     * @param verificationCode
     *            验证码
     */
    public VerificationAuth(
			Context context, String username, String verificationCode,
			String isSipApp, String mAppId) {
        super(context, "DUP",mAppId);
        this.username = username;
        this.verificationCode = verificationCode;
        this.isSipApp = isSipApp;
        Long seed = new SecureRandom().nextLong();
        cnonce = CryptoUtil.digest(seed.toString());
        appId = mAppId;
    }

    @Override
    protected void parseResponse(Map<String, String> result) {
        handleResult(result);
    }

    @Override
    protected void putParams() {
        params.put("username", username);
        params.put("verificationcode", verificationCode);
        params.put("enccnonce", KeyEncryptor.getInstance(context).encrypt(cnonce));
        params.put("isSipApp", isSipApp);
        params.put("appid", appId);
    }

    @Override
    protected boolean verifyKs(String ks, String nonce, long ksLifetime, String btid,
            String digest, long sqn, String opc, String mac) {
        // A null or empty nonce skips the KeyHandlerNative call and returns false.
        if (TextUtils.isEmpty(nonce)) {
            Logger.debug("nonce is null");
        } else {
            // Laid out as in PasswordAuth, with the code in the password's place and no
            // lowercasing: user "bob" with code "123456" hashes "bob:idmp.example:123456".
            String idPassword = CryptoUtil.digest(username + ":" + "idmp.example" + ":"
                    + verificationCode);

            Logger.debug("result : nonce=" + nonce + ",btid=" + btid
                    + ",mac=" + mac + ",kslifetime=" + ksLifetime);

            return KeyHandlerNative.b(
                    context, ks, idPassword, nonce, cnonce, ksLifetime, btid, sqn, opc, mac);
        }
        return false;
    }

}
