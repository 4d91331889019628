// Stand-in for ExoPlayer's Util (com.google.android.exoplayer2.util, not served by Maven Central).
package com.google.android.exoplayer2.util;

import android.os.Build;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }
}
