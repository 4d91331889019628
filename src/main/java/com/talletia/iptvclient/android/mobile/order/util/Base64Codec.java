/*
 * Standard Base64 with the '+' and '/' alphabet and '=' padding, built from two lookup tables
 * filled once in the static block. encode turns each 3 bytes into 4 characters and pads the final
 * group. decode drops spaces, tabs and line breaks and checks that the rest forms whole
 * 4-character groups. It returns null for a wrong length, any character outside the alphabet, or
 * bad padding.
 */
package com.talletia.iptvclient.android.mobile.order.util;

public final class Base64Codec {

    private static char PAD_CHAR = '=';

    /**
     * Indexed by ASCII code; holds each character's 6-bit value, or -1 for characters outside the
     * alphabet.
     */
    private static byte[] DECODE_TABLE = new byte[128];

    private static char[] ENCODE_TABLE = new char[64];

    static {
        for (int i = 0; i < 128; i++) {
            // 0xff cast to byte is -1, the marker isBase64Char tests for. '=' keeps this marker
            // too, which is why padding never passes that check.
            DECODE_TABLE[i] = (byte) 0xff;
        }

        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }

        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';

    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    private static boolean isPad(char c) {
        return c == PAD_CHAR;
    }

    private static boolean isBase64Char(char c) {
        // Guards the 128-entry table against an out-of-range index.
        if (c >= 128) {
            return false;
        }
        return DECODE_TABLE[c] != -1;
    }

    /**
     * 编码
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }

        // The bit count is always a multiple of 8, so mod below is 0, 8 or 16. For 5 bytes, 40
        // bits give one full 24-bit group and mod 16, so the output is 8 characters ending in one
        // '='.
        int linerBitLength = data.length * 8;
        if (linerBitLength == 0) {
            return "";
        }

        int mod = linerBitLength % 24;
        int length = linerBitLength / 24;

        char[] encodedChars = new char[mod == 0 ? length * 4 : (length + 1) * 4];

        int dataIndex = 0, encodedIndex = 0;

        for (int i = 0; i < length; i++) {
            byte firstByte = data[dataIndex++];
            byte secondByte = data[dataIndex++];
            byte thirdByte = data[dataIndex++];

            // b1 holds the second byte's low four bits and b2 the first byte's low two. They
            // become the high bits of the third and second output characters.
            byte b1 = (byte) (secondByte & 0x0F);
            byte b2 = (byte) (firstByte & 0x03);

            // A negative byte shifts right with sign bits, so the XOR clears them and keeps the
            // index within 0 to 63. For 0xFF, >> 2 gives -1, and -1 ^ 0xC0 cast to byte is 0x3F,
            // which is 63.
            byte byte0 = ((firstByte & -128) == 0) ? (byte) (firstByte >> 2)
                    : (byte) ((firstByte) >> 2 ^ 0xC0);
                    byte byte1 = ((secondByte & -128) == 0) ? (byte) (secondByte >> 4)
                    : (byte) ((secondByte) >> 4 ^ 0xF0);
                    byte byte2 = ((thirdByte & -128) == 0) ? (byte) (thirdByte >> 6)
                    : (byte) ((thirdByte) >> 6 ^ 0xFC);

                    encodedChars[encodedIndex++] = ENCODE_TABLE[byte0];
                    encodedChars[encodedIndex++] = ENCODE_TABLE[byte1 | (b2 << 4)];
                    encodedChars[encodedIndex++] = ENCODE_TABLE[byte2 | (b1 << 2)];
                    // The fourth character is just the third byte's low six bits, so no sign
                    // handling is needed.
                    encodedChars[encodedIndex++] = ENCODE_TABLE[thirdByte & 0x3f];

        }

        // One leftover byte gives its top six bits, then its low two bits shifted up, then two '='
        // characters.
        if (mod == 8) {
            byte firstByte = data[dataIndex];
            byte b2 = (byte) (firstByte & 0x03);

            byte byte0 = ((firstByte & -128) == 0) ? (byte) (firstByte >> 2)
                    : (byte) ((firstByte) >> 2 ^ 0xC0);

                    encodedChars[encodedIndex++] = ENCODE_TABLE[byte0];
                    encodedChars[encodedIndex++] = ENCODE_TABLE[b2 << 4];
                    encodedChars[encodedIndex++] = PAD_CHAR;
                    encodedChars[encodedIndex++] = PAD_CHAR;
        } else if (mod == 16) {
            byte firstByte = data[dataIndex];
            byte secondByte = data[dataIndex + 1];

            byte b1 = (byte) (secondByte & 0x0F);
            byte b2 = (byte) (firstByte & 0x03);

            byte byte0 = ((firstByte & -128) == 0) ? (byte) (firstByte >> 2)
                    : (byte) ((firstByte) >> 2 ^ 0xC0);
                    byte byte1 = ((secondByte & -128) == 0) ? (byte) (secondByte >> 4)
                    : (byte) ((secondByte) >> 4 ^ 0xF0);

                    encodedChars[encodedIndex++] = ENCODE_TABLE[byte0];
                    encodedChars[encodedIndex++] = ENCODE_TABLE[byte1 | (b2 << 4)];
                    encodedChars[encodedIndex++] = ENCODE_TABLE[b1 << 2];
                    encodedChars[encodedIndex++] = PAD_CHAR;
        }

        return new String(encodedChars);
    }

    // Returns null when the input is malformed.
    public static byte[] decode(String base64) {
        if (null == base64) {
            return null;
        }

        char[] characters = base64.toCharArray();
        // Whitespace is squeezed out of the char array copy, so length counts only the characters
        // that remain.
        int length = stripWhitespace(characters);

        if (length % 4 != 0) {
            return null;
        }

        int numberQuadruple = (length / 4);

        // An empty or all-whitespace string decodes to an empty array.
        if (numberQuadruple == 0) {
            return new byte[0];
        }

        // Sized for three bytes per group; padding in the last group shrinks it below.
        byte decodedData[] = new byte[numberQuadruple * 3];
        int encodedIndex = 0, dataIndex = 0;
        char decodedChar;

        byte d1 = 0, d2, d3, d4;
        // Every group but the last must be four alphabet characters. The last one is handled
        // separately because only it may hold padding.
        for (int i = 0; i < numberQuadruple - 1; i++) {
            decodedChar = characters[dataIndex++];
            if (!isBase64Char(decodedChar)) {
                return null;
            }
            d1 = DECODE_TABLE[decodedChar];

            decodedChar = characters[dataIndex++];
            if (!isBase64Char(decodedChar)) {
                return null;
            }
            d2 = DECODE_TABLE[decodedChar];

            decodedChar = characters[dataIndex++];
            if (!isBase64Char(decodedChar)) {
                return null;
            }
            d3 = DECODE_TABLE[decodedChar];

            decodedChar = characters[dataIndex++];
            if (!isBase64Char(decodedChar)) {
                return null;
            }

            d4 = DECODE_TABLE[decodedChar];
            // Joins four 6-bit values into three bytes: d1 with d2's top two bits, d2's low four
            // bits with d3's top four, and d3's low two bits with d4.
            decodedData[encodedIndex++] = (byte) (d1 << 2 | d2 >> 4);
            decodedData[encodedIndex++] = (byte) (((d2 & 0xF) << 4) | ((d3 >> 2) & 0xF));
            decodedData[encodedIndex++] = (byte) (d3 << 6 | d4);

        }

        decodedChar = characters[dataIndex++];
        if (!isBase64Char(decodedChar)) {
            return null;
        }
        d1 = DECODE_TABLE[decodedChar];

        decodedChar = characters[dataIndex++];
        if (!isBase64Char(decodedChar)) {
            return null;
        }
        d2 = DECODE_TABLE[decodedChar];

        decodedChar = characters[dataIndex++];
        char lastChar = characters[dataIndex++];
        if (isBase64Char(decodedChar) && isBase64Char(lastChar)) {
            d3 = DECODE_TABLE[decodedChar];
            d4 = DECODE_TABLE[lastChar];
            decodedData[encodedIndex++] = (byte) (d1 << 2 | d2 >> 4);
            decodedData[encodedIndex++] = (byte) (((d2 & 0xF) << 4) | ((d3 >> 2) & 0xF));
            decodedData[encodedIndex++] = (byte) (d3 << 6 | d4);
        } else if (isPad(decodedChar) && isPad(lastChar)) {
            // With "==" only one byte is encoded, so d2's low four bits must be zero. For "QQ==",
            // d1 and d2 are both 16, giving 16 << 2 | 16 >> 4 = 65.
            if ((d2 & 0xF) == 0) {
                // last 2 characters was : "=="
                byte[] lastData = new byte[numberQuadruple * 3 - 2];
                System.arraycopy(decodedData, 0, lastData, 0, numberQuadruple * 3 - 3);
                lastData[encodedIndex++] = (byte) (d1 << 2 | d2 >> 4);
                decodedData = lastData;
            } else {
                return null;
            }
        } else if (!isPad(decodedChar) && isPad(lastChar)) {
            byte d5 = DECODE_TABLE[decodedChar];
            if ((d5 & 0x3) == 0) {
                byte[] lastData = new byte[numberQuadruple * 3 - 1];
                System.arraycopy(decodedData, 0, lastData, 0, numberQuadruple * 3 - 3);
                lastData[encodedIndex++] = (byte) (d1 << 2 | d2 >> 4);
                lastData[encodedIndex++] = (byte) ((d2 & 0xF) << 4 | (d5 >> 2) & 0xF);
                decodedData = lastData;
            } else {
                return null;
            }
        } else {
            return null;
        }
        return decodedData;
    }

    // Moves all non-whitespace characters to the front and returns their count.
    private static int stripWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }
        int size = data.length;
        int cnt = 0;
        for (int i = 0; i < size; i++) {
            if (!isWhitespace(data[i])) {
                data[cnt++] = data[i];
            }
        }
        return cnt;
    }
}
