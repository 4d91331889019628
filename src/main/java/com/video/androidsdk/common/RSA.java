/*
 * Static wrappers that pass each argument pair unchanged to the matching RsaCipher method and
 * return its string result, keeping no state of their own.
 */
package com.video.androidsdk.common;

import com.video.androidsdk.license.RsaCipher;

public class RSA {
    public static String rsaEncrypt(String plaintextStr, String strPublicKey) {
        return RsaCipher.encrypt(plaintextStr, strPublicKey);
    }

    public static String rsaDecrypt(String plaintextStr, String strPublicKey) {
        return RsaCipher.decrypt(plaintextStr, strPublicKey);
    }

    public static String rsaEncryptByKey(String plainText, String key) {
        return RsaCipher.encryptByKey(plainText, key);
    }

}
