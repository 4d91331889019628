/*
 * Finds the today's-picks row on the first home tab, clicks its title and follows it to the
 * TodayWatchPrevueListFragment that MainActivity puts on top. It then waits for the userprevue
 * recommendation request and polls the fragment's watchList until it is filled. Finally it checks
 * that the hour groups were added to the ll_watchlist layout.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.home.ui.columnview.TodayPrevueColumnView;
import com.talletia.iptvclient.android.mobile.search.AnimationClockShadow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home "today's picks" row opens the hour-grouped list of today's programmes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnimationClockShadow.class)
public class TodayPrevueListTest {

    private final HomeDriver driver = new HomeDriver();

    @After
    public void tearDown() {
        // Stops the app even when the test failed, so no activity or server outlives the test.
        driver.app.stop();
    }

    @Test
    public void todayRowOpensHourGroupedProgrammeList() throws Exception {
        HomeFragment home = driver.startHome();
        LinearLayout content = (LinearLayout) home.tabFragments.get(0).getView().findViewById(R.id.home_content);
        TodayPrevueColumnView row = null;
        // No polling here: the row must already be in home_content when startHome returns, or the
        // assertion below fails; if there are several such rows, the last one is used.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof TodayPrevueColumnView) {
                row = (TodayPrevueColumnView) content.getChildAt(i);
            }
        }
        assertTrue("today's picks row", row != null);
        driver.app.waitMs(1100);
        // The clickable title uses the support library's title id, not an id of the app's own
        // resources.
        row.findViewById(android.support.v4.R.id.title).performClick();
        // The list opens as a fragment inside MainActivity, not as a new activity, so the check
        // reads MainActivity's top fragment.
        driver.app.waitUntil(() -> driver.main().getTopFragment() instanceof TodayWatchPrevueListFragment);
        assertTrue(driver.main().getTopFragment() instanceof TodayWatchPrevueListFragment);
        TodayWatchPrevueListFragment list = (TodayWatchPrevueListFragment) driver.main().getTopFragment();
        assertTrue(driver.waitRequest("/udas/rest/recommend/userprevue"));
        // Waits at most 60 × 50 ms, about 3 s, for the answer to fill watchList; a null list and
        // an empty one both keep the loop going.
        for (int i = 0; i < 60 && (list.watchList == null || list.watchList.isEmpty()); i++) {
            driver.app.waitMs(50);
        }
        assertTrue(list.watchList.size() > 0);
        LinearLayout groups = (LinearLayout) list.getView().findViewById(R.id.ll_watchlist);
        // At least one hour group view must have been built from the filled list.
        assertTrue(groups.getChildCount() > 0);
        // The line_empty view is expected to be visible even with items in the list.
        assertTrue(list.getView().findViewById(R.id.line_empty).getVisibility() == View.VISIBLE);
    }
}
