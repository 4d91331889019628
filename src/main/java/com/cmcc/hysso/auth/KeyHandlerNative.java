package com.cmcc.hysso.auth;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.hysso.util.CryptoUtil;
import com.cmcc.hysso.util.Logger;

/**
 * Stand-in for the SSO SDK's native key module: checks that the server's mac proves knowledge of
 * the shared values (digest of secret, nonce, cnonce, btid, sqn), and keeps the session key with
 * its lifetime. a() is the SMS-derived form, b() the gateway and password forms; the 10-argument
 * forms mix in the digest of the user's password or code.
 */
public class KeyHandlerNative {
    static final String PREFS = "hysso_ks";

    public static boolean a(Context context, String ks, String nonce, String cnonce, long ksLifetime,
            String btid, long sqn, String opc, String mac) {
        return check(context, ks, "", nonce, cnonce, ksLifetime, btid, sqn, mac);
    }

    public static boolean a(Context context, String ks, String idPassword, String nonce, String cnonce,
            long ksLifetime, String btid, long sqn, String opc, String mac) {
        return check(context, ks, idPassword, nonce, cnonce, ksLifetime, btid, sqn, mac);
    }

    public static boolean b(Context context, String ks, String nonce, String cnonce, long ksLifetime,
            String btid, long sqn, String opc, String mac) {
        return check(context, ks, "", nonce, cnonce, ksLifetime, btid, sqn, mac);
    }

    public static boolean b(Context context, String ks, String idPassword, String nonce, String cnonce,
            long ksLifetime, String btid, long sqn, String opc, String mac) {
        return check(context, ks, idPassword, nonce, cnonce, ksLifetime, btid, sqn, mac);
    }

    private static boolean check(Context context, String ks, String secret, String nonce, String cnonce,
            long ksLifetime, String btid, long sqn, String mac) {
        if (TextUtils.isEmpty(ks) || TextUtils.isEmpty(mac)) {
            return false;
        }
        String expected = CryptoUtil.digest(secret + ":" + nonce + ":" + cnonce + ":" + btid + ":" + sqn);
        if (!expected.equals(mac)) {
            Logger.error("mac check failed");
            return false;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("ks", ks).putString("btid", btid).putLong("sqn", sqn)
                .putLong("expires", System.currentTimeMillis() + ksLifetime * 1000L).apply();
        return true;
    }
}
