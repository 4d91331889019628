// Stand-in for the logger of the vendor's ExoPlayer build (com.google.android.exoplayer2, not
// served by any registry): writes to android.util.Log.
package com.google.android.exoplayer2;

import android.util.Log;

public final class ExoplayerLogEx {
    private ExoplayerLogEx() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
