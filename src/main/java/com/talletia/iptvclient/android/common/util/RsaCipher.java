package com.talletia.iptvclient.android.common.util;

import com.video.androidsdk.common.RSA;

public class RsaCipher {

    public RsaCipher() {

    }

    /**
     * Both directions pass the same "1.0" argument to RSA.
     */
    public static String encrypt(String str) {
        return RSA.rsaEncrypt("1.0", str);
    }

    public static String decrypt(String str) {
        return RSA.rsaDecrypt("1.0", str);
    }

}
