/*
 * Converts an int into its four bytes, lowest byte first.
 */
package com.talletia.remoteclientsdk.session;

public class ByteConverter {
    // Little-endian: the lowest byte comes first
    public static byte[] intToBytes(int intValue) {
        byte[] int32 = new byte[4];
        // Each shift moves one byte to the bottom and the mask keeps only that byte. For example,
        // 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}.
        int32[3] = (byte) ((intValue >> 24) & 0x000000ff);
        int32[2] = (byte) ((intValue >> 16) & 0x000000ff);
        int32[1] = (byte) ((intValue >> 8) & 0x000000ff);
        int32[0] = (byte) (intValue & 0x000000ff);

        return int32;
    }
}
