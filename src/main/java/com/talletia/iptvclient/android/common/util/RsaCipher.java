/*
 * Static wrappers around the SDK's RSA encrypt and decrypt, each passing the fixed argument "1.0"
 * along with the text.
 */
package com.talletia.iptvclient.android.common.util;

import com.video.androidsdk.common.RSA;

public class RsaCipher {

    public RsaCipher() {

    }

    public static String encrypt(String text) {
        return RSA.rsaEncrypt("1.0", text);
    }

    public static String decrypt(String text) {
        return RSA.rsaDecrypt("1.0", text);
    }

}
