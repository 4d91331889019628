package com.talletia.iptvclient.android.mobile.search;

import android.os.SystemClock;
import android.view.animation.AnimationUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Lets a frame pass at each read of the animation clock. Robolectric's clock stands still while the
 * main looper idles, so a Gallery fling (the home banners' auto-scroll), which reposts itself until
 * its Scroller's time is up, would never end there; on a device frames go by and it ends in 400 ms.
 */
@Implements(AnimationUtils.class)
public class AnimationClockShadow {
    private static long frames;

    @Implementation
    protected static long currentAnimationTimeMillis() {
        frames++;
        return SystemClock.uptimeMillis() + frames * 16;
    }
}
