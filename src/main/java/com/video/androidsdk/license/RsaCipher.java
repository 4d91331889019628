package com.video.androidsdk.license;

import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 padding) with Base64 keys and Base64 cipher text. A key is read as an X.509 public key,
 * else as a PKCS#8 private key. Any failure gives null.
 */
public class RsaCipher {

    private static final String TRANSFORM = "RSA/ECB/PKCS1Padding";

    private static Key readKey(String base64Key) throws Exception {
        byte[] bytes = Base64.decode(base64Key, Base64.DEFAULT);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        try {
            return factory.generatePublic(new X509EncodedKeySpec(bytes));
        } catch (Exception e) {
            return factory.generatePrivate(new PKCS8EncodedKeySpec(bytes));
        }
    }

    public static String encrypt(String plainText, String base64Key) {
        if (plainText == null || base64Key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORM);
            cipher.init(Cipher.ENCRYPT_MODE, readKey(base64Key));
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String cipherText, String base64Key) {
        if (cipherText == null || base64Key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORM);
            cipher.init(Cipher.DECRYPT_MODE, readKey(base64Key));
            return new String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /** Like encrypt, for a key that may hold line breaks or PEM armour. */
    public static String encryptByKey(String plainText, String key) {
        if (key == null) {
            return null;
        }
        String bare = key.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        return encrypt(plainText, bare);
    }
}
