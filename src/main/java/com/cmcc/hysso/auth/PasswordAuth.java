/*
 * Authenticates a user by password under auth type SUP. putParams sends the username, province,
 * isSipApp flag and app id; the password and a fresh per-instance cnonce are encrypted with
 * KeyEncryptor first. Responses go to handleResult. verifyKs builds a digest from the username,
 * "idmp.example" and the password, and passes it with the server nonce and the same cnonce to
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
 * Class PasswordAuth
 * 
 * 本类采用发送密码方式，实现对用户的认证； <br/>
 * 
 */
public class PasswordAuth extends AuthBase {

    private String password;

    private String cnonce;

    private String province;

    private String isSipApp;

    public static String appId;

    /**
     * 构造函数
     * 用密码方式对用户进行认证
     * 此方法被调用，参数authType自动填充为SUP
     * @param context 调用进程的context
     * @param username 用户名
     * @param password 用户密码
     * @param province 用户省编码
     */
    public PasswordAuth(Context context, String username, String password, String province,
            String isSipApp, String mAppId) {
        super(context, "SUP",mAppId);
        this.password = password;
        this.username = username;
        this.province = province;
        this.isSipApp = isSipApp;
        Long seed = new SecureRandom().nextLong();
        cnonce = CryptoUtil.digest(seed.toString());
        // appId is static, so this assignment changes the value every PasswordAuth instance sends.
        this.appId = mAppId;
    }

    @Override
    protected void parseResponse(Map<String, String> result) {
        handleResult(result);
    }

    @Override
    protected void putParams() {
        params.put("username", username);
        params.put("encpasswd", KeyEncryptor.getInstance(context).encrypt(password));
        params.put("province", province);
        params.put("enccnonce", KeyEncryptor.getInstance(context).encrypt(cnonce));
        params.put("isSipApp", isSipApp);
        params.put("appid", appId);
    }

    @Override
    protected boolean verifyKs(String ks, String nonce, long ksLifetime, String btid,
            String digest, long sqn, String opc, String mac) {
        // A null or empty nonce means no KeyHandlerNative call and a false result.
        if (TextUtils.isEmpty(nonce)) {
            Logger.debug("nonce is null");
        } else {
            // The digest input is not lowercased: user "bob" with password "pw" gives
            // "bob:idmp.example:pw".
            String idPassword = CryptoUtil.digest(username + ":" + "idmp.example" + ":"
                    + password);

            Logger.debug("result : nonce=" + nonce + ",btid=" + btid
                    + ",mac=" + mac + ",kslifetime=" + ksLifetime);

            return KeyHandlerNative.b(
                    context, ks, idPassword, nonce, cnonce, ksLifetime, btid, sqn, opc, mac);
        }
        return false;
    }

}
