package com.talletia.iptvclient.android.mobile.order.phone;

import com.talletia.iptvclient.android.mobile.order.util.Base64Codec;

/**
 * The authinfo field of a phone-bill order: the user code, Base64 encoded.
 */
class AuthInfoHelper {
    static String encode(String userCode) {
        if (userCode == null) {
            return "";
        }
        try {
            return Base64Codec.encode(userCode.getBytes("UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            return Base64Codec.encode(userCode.getBytes());
        }
    }
}
