/*
 * Starts the app on the HOME tab, moves the pager to its second tab, and checks that the
 * recommendation fragment asked for the collaborative rank list and then filled its program list
 * and adapter. The list is polled up to 60 times at 50 ms, which is three seconds.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import static org.junit.Assert.assertTrue;

import com.talletia.iptvclient.android.mobile.search.AnimationClockShadow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The "Maybe you like" page shows the recommendation server's titles. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnimationClockShadow.class)
public class HomeMaybeLikeTest {

    private final HomeDriver driver = new HomeDriver();

    @After
    public void tearDown() {
        driver.app.stop();
    }

    @Test
    public void maybeLikePageShowsRecommendedTitles() throws Exception {
        HomeFragment home = driver.startHome();
        home.homeViewPager.setCurrentItem(1);
        // Index 1 of tabFragments matches pager item 1, selected just above.
        HomeTabLocalRecommendFragment page = (HomeTabLocalRecommendFragment) home.tabFragments.get(1);
        assertTrue(driver.waitRequest("/sdk_getcollaborateranklist.jsp"));
        for (int i = 0; i < 60 && page.programList.isEmpty(); i++) {
            driver.app.waitMs(50);
        }
        assertTrue(page.programList.size() > 0);
        // The adapter may hold more rows than there are programs, so the check is at least as
        // many.
        assertTrue(page.adapter.getItemCount() >= page.programList.size());
    }
}
