package com.cmcc.hysso.util;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the SSO SDK's native platform-key encryption: values sent to the authentication
 * server are AES encrypted with the platform key (first 16 bytes of SHA-256 of its name) and
 * Base64 encoded; the stand-in authentication server decrypts them the same way.
 */
public class KeyEncryptor {
    static final String PLATFORM_KEY = "hysso-platform-key";
    private static KeyEncryptor instance;
    private final SecretKeySpec key;

    private KeyEncryptor() {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(PLATFORM_KEY.getBytes(Charset.forName("UTF-8")));
            byte[] k = new byte[16];
            System.arraycopy(hash, 0, k, 0, 16);
            key = new SecretKeySpec(k, "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized KeyEncryptor getInstance(Context context) {
        if (instance == null) {
            instance = new KeyEncryptor();
        }
        return instance;
    }

    public String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.error("encrypt failed: " + e.getMessage());
            return null;
        }
    }
}
