/*
 * Checks the first home tab, the "Wonderful" page, by scanning the children of its home_content
 * LinearLayout for the row views built from portal data. Each test starts home through HomeDriver,
 * waits for the portal requests or polls the layout until the wanted row appears, then inspects or
 * clicks it. The catch-up test also shifts the default time zone, so that a morning programme
 * counts as ended, and restores it afterwards.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.player.fragment.PlayerFragment;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.android.mobile.home.ui.columnview.HomeHorizontalView;
import com.talletia.iptvclient.android.mobile.home.ui.columnview.HomeRecommendTVColumnView;
import com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout.HomeHorizontalBigBannerView;
import com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout.HomeRecommendTvodColumnView;
import com.talletia.iptvclient.android.mobile.search.AnimationClockShadow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

/** The "Wonderful" first page stacks the banner and the recommended rows the portal names. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnimationClockShadow.class)
public class HomeWonderfulTest {

    private final HomeDriver driver = new HomeDriver();

    @After
    public void tearDown() {
        // Always runs, even when an assertion failed, so the next test gets a new app.
        driver.app.stop();
    }

    @Test
    public void wonderfulPageStacksBannerAndRecommendedRows() throws Exception {
        HomeFragment home = driver.startHome();
        assertTrue(home.tabFragments.get(0) instanceof HomeWonderfulFragment);
        // waitRequest returns a boolean that is asserted, so a request that never comes fails the
        // test here rather than in a later timeout.
        assertTrue(driver.waitRequest("/sdk_gethomebanner.jsp"));
        assertTrue(driver.waitRequest("/sdk_getrecommendchannellist.jsp"));
        LinearLayout content = (LinearLayout) home.tabFragments.get(0).getView().findViewById(R.id.home_content);
        // Rows are added asynchronously: the check passes only once a banner row exists and the
        // recommended-channel list has at least one item.
        driver.app.waitUntil(() -> {
            boolean shown = false;
            for (int i = 0; i < content.getChildCount(); i++) {
                // "|=" keeps the flag true once any child is a banner, whatever comes after it.
                shown |= content.getChildAt(i) instanceof HomeHorizontalBigBannerView;
            }
            // findViewById searches the whole content tree, so this finds the list even though it
            // sits inside a row view.
            return shown && ((RecyclerView) content.findViewById(R.id.home_recommend_tv_rv)).getAdapter().getItemCount() > 0;
        });
        HomeRecommendTVColumnView channels = null;
        boolean banner = false;
        // If several children are channel rows, the last one found is the one kept.
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            banner |= child instanceof HomeHorizontalBigBannerView;
            if (child instanceof HomeRecommendTVColumnView) {
                channels = (HomeRecommendTVColumnView) child;
            }
        }
        assertTrue("banner row", banner);
        assertTrue("recommended channel row", channels != null);
        assertEquals(View.VISIBLE, channels.getVisibility());
        RecyclerView list = (RecyclerView) channels.findViewById(R.id.home_recommend_tv_rv);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void bottomRowsShowPortalColumnsAndOpenTheirMorePage() throws Exception {
        HomeFragment home = driver.startHome();
        LinearLayout content = (LinearLayout) home.tabFragments.get(0).getView().findViewById(R.id.home_content);
        HomeHorizontalView row = null;
        // Polls up to 100 times, 50 ms apart (about 5 s), rescanning every child each time; it
        // stops on the first pass that finds a visible HomeHorizontalView and keeps the last such
        // row of that pass.
        for (int i = 0; i < 100 && row == null; i++) {
            driver.app.waitMs(50);
            for (int k = 0; k < content.getChildCount(); k++) {
                View child = content.getChildAt(k);
                if (child instanceof HomeHorizontalView && child.getVisibility() == View.VISIBLE) {
                    row = (HomeHorizontalView) child;
                }
            }
        }
        assertTrue("bottom column row", row != null);
        RecyclerView videos = (RecyclerView) row.findViewById(R.id.home_dynamic_column_videos_recyclerview);
        assertTrue(videos.getAdapter().getItemCount() > 0);
        // The More link of that row must open a HostActivity; which page it opens is not checked.
        row.findViewById(R.id.ll_more_layout).performClick();
        driver.app.waitUntil(() -> driver.app.current() instanceof HostActivity);
        assertTrue(driver.app.current() instanceof HostActivity);
    }

    /** A series of a bottom row (the Series column) opens the series detail page, as the video tab's rows do. */
    @Test
    public void bottomRowSeriesOpensSeriesDetail() throws Exception {
        HomeFragment home = driver.startHome();
        LinearLayout content = (LinearLayout) home.tabFragments.get(0).getView().findViewById(R.id.home_content);
        RecyclerView videos = null;
        // Keeps polling until a row titled exactly "Series" exists and its list has items, within
        // the same limit of about 5 s.
        for (int i = 0; i < 100 && (videos == null || videos.getAdapter().getItemCount() == 0); i++) {
            driver.app.waitMs(50);
            for (int k = 0; k < content.getChildCount(); k++) {
                View child = content.getChildAt(k);
                if (child instanceof HomeHorizontalView
                        && "Series".equals(((TextView) child.findViewById(R.id.column_title_txt)).getText().toString())) {
                    videos = (RecyclerView) child.findViewById(R.id.home_dynamic_column_videos_recyclerview);
                }
            }
        }
        assertTrue("Series row", videos != null && videos.getAdapter().getItemCount() > 0);
        // A final copy is needed for the lambdas; videos is reassigned in the loop above and so
        // cannot be captured.
        final RecyclerView list = videos;
        // A view holder exists only after layout, so the click waits until position 0 is laid out.
        driver.app.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        driver.app.waitMs(1100);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        driver.app.waitUntil(() -> driver.app.current() instanceof HostActivity);
        assertEquals("seriesdetail", driver.app.current().getIntent().getStringExtra("fragmenttype"));
    }

    /** From the start (no TV page yet): a tap on the Catch-up row makes the TV page, which plays the programme's catch-up address. */
    @Test
    public void catchUpRowPlaysOnTheTvTabFromTheStart() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Example: at 10:00 UTC the offset is 14 - 10 = 4, so the zone becomes GMT+4 and local
        // time reads 14:00; at 20:00 UTC it is -6 and GMT-6.
        int offset = 14 - ZonedDateTime.now(ZoneOffset.UTC).getHour(); // 14:00 here: Morning News (06:00 - 09:00) has ended today
        // A negative int already prints its own minus sign, so a plus sign is added only for zero
        // or positive offsets.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (offset < 0 ? "" : "+") + offset));
        try {
            HomeFragment home = driver.startHome();
            assertTrue(driver.waitRequest("/sdk_getrecommendtvodlist.jsp"));
            LinearLayout content = (LinearLayout) home.tabFragments.get(0).getView().findViewById(R.id.home_content);
            View poster = null;
            // Polls until the first poster of the catch-up row exists and has a click listener; a
            // poster without a listener would make the click a no-op.
            for (int i = 0; i < 100 && (poster == null || !poster.hasOnClickListeners()); i++) {
                driver.app.waitMs(50);
                for (int k = 0; k < content.getChildCount(); k++) {
                    if (content.getChildAt(k) instanceof HomeRecommendTvodColumnView) {
                        poster = content.getChildAt(k).findViewById(R.id.commend_image_1);
                    }
                }
            }
            assertTrue("catch-up row", poster != null && poster.hasOnClickListeners());
            driver.app.waitMs(1100);
            poster.performClick();
            assertTrue("catch-up detail asked", driver.waitRequest("/sdk_getprevuedetailwithurl.jsp"));
            // The player fragment is taken from MainActivity before the playing URL changes; the
            // wait then polls its URL for a playseek parameter.
            PlayerFragment player = driver.main().getPlayerFragment();
            driver.app.waitUntil(() -> player.getPlayingUrl().contains("playseek="));
            // The catch-up click must have switched MainActivity to the TV tab, even though no TV
            // page existed at the start.
            assertEquals(TabHostManager.TabName.TV, driver.main().getCurrentTab());
            assertTrue(player.getPlayingUrl(), player.getPlayingUrl().contains("/media/ch001.m3u8?playseek="));
        } finally {
            // Restored in finally so a failed assertion does not leave the shifted zone to later
            // tests.
            TimeZone.setDefault(zone);
        }
    }
}
