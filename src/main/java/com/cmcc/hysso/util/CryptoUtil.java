/*
 * Hashes text to SHA-256 over its UTF-8 bytes and writes the 32-byte result as 64 lower-case hex
 * characters.
 */
package com.cmcc.hysso.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Digests of the SSO SDK: SHA-256 of the UTF-8 text, as lower-case hex. */
public class CryptoUtil {

    public static String digest(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] hash = md.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Masking keeps each byte to two digits, e.g. byte -1 gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this path stays unused in practice.
            throw new IllegalStateException(e);
        }
    }
}
