package com.talletia.iptvclient.android.common.util;

import android.util.Base64;

import com.video.androidsdk.log.LogEx;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with the portal's shared key, for the login and binding requests.
 */
public class AesUtil {
    private static final String TAG = "AesUtil";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private static byte[] run(int mode, byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            LogEx.e(TAG, "AES failed: " + e);
            return null;
        }
    }

    /** The encrypted bytes, or null when the key or data is unusable. */
    public static byte[] encrypt(byte[] data, byte[] key) {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    /** The decrypted text (UTF-8), or null when it cannot be decrypted. */
    public static String decrypt(byte[] data, byte[] key) {
        byte[] plain = run(Cipher.DECRYPT_MODE, data, key);
        return plain == null ? null : new String(plain, java.nio.charset.StandardCharsets.UTF_8);
    }

    public static String decryptByBase64(String base64, byte[] key) {
        if (base64 == null) {
            return null;
        }
        return decrypt(Base64.decode(base64, Base64.DEFAULT), key);
    }
}
