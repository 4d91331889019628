/*
 * Builds random letter-and-digit strings with SecureRandom.
 */
package com.talletia.iptvclient.android.common.epg;

import java.security.SecureRandom;

public class RandomUtil {
    /**
     * @param totalSum 字符串长度
     * @return 由字母和数字组成的随机字符串
     */
    public static String randomString(int totalSum) {
        SecureRandom random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        // The alphabet holds 62 characters and each position picks one uniformly, so
        // randomString(8) returns 8 of them.
        final String NUMBER = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        // A length of zero or less skips the loop and returns an empty string.
        for (int i = 0; i < totalSum; i++) {
            int index = random.nextInt(NUMBER.length());
            char value = NUMBER.charAt(index);
            sb.append(value);
        }
        return sb.toString();
    }
}
