/*
 * Builds the UPD_KS request, sent to SmsConfigProvider's update URL with an Authorization header,
 * and checks the Ks that comes back. The constructor makes a fresh cnonce from the digest of a
 * random long. putParams sends that cnonce encrypted, together with the BTID, sqn, app id and
 * isSipApp flag, and every response goes straight to handleResult. Ks checking is done in
 * verifyKsWithAuthType, which picks a KeyHandlerNative call by auth type and passes it this same
 * cnonce.
 */
package com.cmcc.hysso.auth;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.hysso.config.SmsConfigProvider;
import com.cmcc.hysso.util.CryptoUtil;
import com.cmcc.hysso.util.KeyEncryptor;
import com.cmcc.hysso.util.Logger;

import java.security.SecureRandom;
import java.util.Map;

public class KeyUpdateAuth extends AuthBase {

    private String cnonce;

    private String btid;

    private long sqn;

    private String isSipApp;

    /**
     * Static, so each constructor call overwrites the value seen by every instance; putParams
     * reads it when the request is built.
     */
    public static String appId;

    public KeyUpdateAuth(Context context, String isSipApp, String mAppId, String username,
            String btid,
            long sqn) {
        super(context, "UPD_KS", SmsConfigProvider.getUpdateUrl(), "Authorization", mAppId);
        this.isSipApp = isSipApp;
        Long seed = new SecureRandom().nextLong();
        cnonce = CryptoUtil.digest(seed.toString()); // 随机数
        this.btid = btid;
        this.sqn = sqn;
        this.username = username;
        appId = mAppId;
    }

    /**
     * Always rejects; in this class a Ks can only pass through the auth-type aware override below.
     */
    @Override
    protected boolean verifyKs(String ks, String nonce, long ksLifetime, String btid,
            String digest, long sqn, String opc, String mac) {
        return false;
    }

    /**
     * 根据认证方式校验Ks
     */
    @Override
    protected boolean verifyKsWithAuthType(String ks, String nonce, long ksLifetime,
            String btid, String digest, long sqn, String opc, String mac, String authType) {
        // A null or empty nonce skips every KeyHandlerNative call and falls through to the final
        // false.
        if (TextUtils.isEmpty(nonce)) {
            Logger.debug("nonce is null");
        } else {
            Logger.debug("UPDATE KS : AUTHTYPE=" + authType + ", nonce=" + nonce
                    + ",btid=" + btid + ",mac=" + mac + ",kslifetime=" + ksLifetime);

                // WP and HS use no user secret: the nonce and this request's cnonce go to the
                // nine-argument KeyHandlerNative.b for WP, or .a for HS, and its answer is
                // returned.
                if ("WP".equals(authType)) {
                    return KeyHandlerNative.b(
                            context, ks, nonce, cnonce, ksLifetime, btid, sqn, opc, mac);
                } else if ("HS".equals(authType)) {
                    return KeyHandlerNative.a(
                            context, ks, nonce, cnonce, ksLifetime, btid, sqn, opc, mac);
                } else {
                    // For DUP and UP the secret is a digest of the lowercased
                    // "username:idmp.example:", with nothing after the last colon; username
                    // "Alice" gives the digest input "alice:idmp.example:".
                    String id = username + ":" + "idmp.example" + ":";
                    id = id.toLowerCase();
                    if ("DUP".equals(authType)) {
                        String idPassword = CryptoUtil.digest(id);
                        return KeyHandlerNative
                                .b(context, ks, idPassword, nonce, cnonce, ksLifetime, btid, sqn,
                                        opc,
                                        mac);
                    } else if ("UP".equals(authType)) {
                        String idPassword = CryptoUtil.digest(id);
                        return KeyHandlerNative
                                .a(context, ks, idPassword, nonce, cnonce, ksLifetime, btid, sqn,
                                        opc,
                                        mac);
                    } else {
                        // Any other auth type is rejected, null included, since "WP".equals(null)
                        // and the later comparisons are all false.
                        return false;
                    }
                }
        }
        return false;
    }

    @Override
    protected void putParams() {
        String encryptedCnonce = KeyEncryptor.getInstance(context).encrypt(cnonce);
        params.put("enccnonce", encryptedCnonce);
        params.put("isSipApp", isSipApp);
        params.put("BTID", btid);
        params.put("appid", appId);
        // sqn is sent as a decimal string; 42 becomes "42".
        params.put("sqn", sqn + "");
    }

    @Override
    protected void parseResponse(Map<String, String> result) {
        handleResult(result);
    }
}
