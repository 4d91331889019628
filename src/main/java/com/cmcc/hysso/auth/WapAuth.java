/*
 * Runs WP_AUTH authentication over the network given to bindNetwork; NetworkAvailableCallback
 * binds the granted cellular network before calling authenticate. A per-instance cnonce is sent
 * encrypted as kek and later passed to KeyHandlerNative.b with the server nonce. A failed WP_AUTH
 * response is retried once as WP_AUTH_BACKUP without a certificate, and onCert resends the request
 * as WP with one.
 */
package com.cmcc.hysso.auth;

import android.content.Context;
import android.net.Network;
import android.text.TextUtils;

import com.cmcc.hysso.util.CryptoUtil;
import com.cmcc.hysso.util.KeyEncryptor;
import com.cmcc.hysso.util.Logger;

import java.security.SecureRandom;
import java.util.Map;

public class WapAuth extends AuthBase{
    
    private String cnonce = CryptoUtil.digest(Long.toString(new SecureRandom().nextLong())) ; // 随机数
    
    private String isSipApp;

    /**
     * Kept so that parseResponse and onCert can resend with the callback given to authenticate.
     */
    private AuthCallback callback;
    
    public static String appId;
    
    public WapAuth(Context context, String isSipApp, String mAppId,int subId) {
        super(context,"WP_AUTH", mAppId);
        this.appId = mAppId;
        this.isSipApp = isSipApp;
        this.subId = subId;
    }
    
    @Override
    protected boolean verifyKs(String ks, String nonce, long ksLifetime, String btid,
            String digest, long sqn, String opc, String mac) {

        if (TextUtils.isEmpty(nonce)) {
            Logger.debug("nonce is null");
        } else {
            Logger.debug("result : nonce=" + nonce
                    + ",btid=" + btid + ",mac=" + mac + ",kslifetime=" + ksLifetime);
            return KeyHandlerNative.b(
                    context, ks, nonce, cnonce, ksLifetime, btid, sqn, opc, mac);
        }
        return false;
    }

    @Override
    protected void putParams() {
        String encryptedCnonce = KeyEncryptor.getInstance(context).encrypt(cnonce);
        params.put("kek", encryptedCnonce);
        params.put("isSipApp", isSipApp);
        params.put("appid", appId);
    }
    
    @Override
    public void bindNetwork(Network network){
        this.network = network;
    }
    
    /**请求返回时 调用*/
    @Override
    protected void parseResponse(Map<String, String> result) {
        // The authType test allows only one backup attempt: after the switch, a second failure
        // reaches handleResult.
        if (103000 != parseResultCode(result, false) && "WP_AUTH".equals(authType)) {
            Logger.debug("WP_AUTH  request failed,Starting WP_AUTH request to BACKUP url.");
            params.remove("cert");
            //不发送证书
            super.setAuthType("WP_AUTH_BACKUP");
            authenticate(callback);
        } else {
            Logger.debug("WP request success , parseResultAndKs(HttpResponse)");
            handleResult(result);
        }
    }
    
    /**获得证书后 调用*/
    @Override
    protected void onCert(String cidToken){
    	// Switching to WP before resending also stops a later failure from taking the backup path.
    	setAuthType("WP");
        params.put("cert", cidToken);
        params.put("appid", appId);
        super.authenticate(callback);
    }
    
    @Override
    public void authenticate(AuthCallback callback){
        this.callback = callback;
        super.authenticate(callback);
    }
}
