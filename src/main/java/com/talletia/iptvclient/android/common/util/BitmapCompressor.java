/*
 * Re-encodes a bitmap as JPEG at falling quality until its size in whole kilobytes is at most kb,
 * and returns the last encoding.
 */
package com.talletia.iptvclient.android.common.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor {
    public static byte[] compressToSize(Bitmap original, int kb) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        original.compress(Bitmap.CompressFormat.JPEG, quality, output);
        // Integer division lets up to 1023 extra bytes through: with kb 100, 103000 bytes counts
        // as 100 and stops the loop. Quality steps 100, 100, 95, and so on down to 5, so the
        // result can still exceed kb.
        while (output.toByteArray().length / 1024 > kb && quality > 0) {
            output.reset();
            original.compress(Bitmap.CompressFormat.JPEG, quality, output);
            quality -= 5;
        }
        return output.toByteArray();
    }
}
