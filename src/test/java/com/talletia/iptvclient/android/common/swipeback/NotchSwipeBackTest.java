package com.talletia.iptvclient.android.common.swipeback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.talletia.iptvclient.android.mobile.launcher.activity.LauncherPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** S5: pages lay out into the display cut-out and close when swiped from the left edge. */
@RunWith(RobolectricTestRunner.class)
public class NotchSwipeBackTest {

    private static void drag(View target, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 10; i++) {
            float x = fromX + (toX - fromX) * i / 10;
            target.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void introPageUsesCutoutAndEdgeSwipeClosesIt() {
        LauncherPageActivity activity = Robolectric.buildActivity(LauncherPageActivity.class).setup().get();
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        assertTrue(decor.getChildAt(0) instanceof SwipeBackLayout);
        int width = decor.getWidth();
        assertTrue(width > 0);

        // A drag that starts inside the page, away from the edge, leaves it open.
        drag(decor, width / 2f, width - 1f, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());

        // A drag from the left edge past a third of the width closes the page.
        drag(decor, 2f, width * 0.8f, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }
}
