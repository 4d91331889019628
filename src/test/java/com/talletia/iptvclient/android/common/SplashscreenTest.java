/*
 * Drives the app from the splash screen through AppDriver, with the SDK start-up singletons
 * cleared first so that each test starts as a fresh launch. The first test waits for the version
 * check and for the one-time download cleanup. It then waits past the splash delay onto the intro
 * pages and checks that a later start goes straight to the main screen. The second test opens the
 * intro pages with a deep link and steps through all three. The last page must open MainActivity
 * carrying the video code from the link.
 */
package com.talletia.iptvclient.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.launcher.activity.LauncherPageActivity;
import com.talletia.iptvclient.android.ShellTestState;
import com.talletia.iptvclient.start.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash screen and SDK start, the first-run intro pages. */
@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {

    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        // Robolectric keeps statics across tests, so the singletons are dropped before the app
        // starts again.
        ShellTestState.reset();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void splashInitialisesSdkThenShowsIntroOnFirstRunOnly() throws Exception {
        Activity splash = driver.start();
        assertTrue(splash instanceof Splashscreen);
        // Both conditions are awaited because the version check and the cleanup finish on
        // background work at different times.
        driver.waitUntil(() -> driver.server().requests().toString().contains("/checkversion.jsp")
                && !splash.getSharedPreferences("need_clear_download_file", 0).getBoolean("need_clear", true));
        // SDK init answered and AppInitializer asked the server for a newer version.
        assertTrue(driver.server().requests().toString(), driver.server().requests().toString().contains("/checkversion.jsp"));
        // The one-time download cleanup ran in the background.
        assertFalse(splash.getSharedPreferences("need_clear_download_file", 0).getBoolean("need_clear", true));
        // Long enough for the splash delay to pass and the intro pages to open on this first run.
        driver.waitMs(3000);
        assertTrue(driver.current() instanceof LauncherPageActivity);

        // A later start skips the intro.
        Splashscreen second = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // On a start after the first, skipping goes to MainActivity and not to the intro pages.
        second.findViewById(R.id.llayout_splash_skip).performClick();
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void introPagesStepThroughAndOpenMainScreenWithVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherPageActivity.class)
                .setData(Uri.parse("ahmobile://open?videoid=vod001"));
        LauncherPageActivity activity = Robolectric.buildActivity(LauncherPageActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vewpager_fragment_contrainer);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(3, adapter.getCount());
        adapter.getItem(0).getView().findViewById(R.id.btn_i_know).performClick();
        assertEquals(1, pager.getCurrentItem());
        adapter.getItem(1).getView().findViewById(R.id.btn_i_know).performClick();
        assertEquals(2, pager.getCurrentItem());
        // On the last page, the click leaves the intro: it opens MainActivity and finishes this
        // activity.
        adapter.getItem(2).getView().findViewById(R.id.btn_i_know).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The videoid from the deep link, "vod001", is passed on as the "pcode" extra.
        assertEquals("vod001", next.getStringExtra("pcode"));
        assertTrue(activity.isFinishing());
    }
}
