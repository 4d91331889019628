/*
 * Starts the app on the home screen, opens the more page for column vod_movies through
 * ActivityNavigator, and checks that the host activity asks for the VOD list and shows the
 * column's films in its recycler view. The driver's waits cover both the asynchronous activity
 * start and the server's answer.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.search.AnimationClockShadow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A home column's "more" page (HostActivity "homemore") lists the column's VODs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnimationClockShadow.class)
public class HomeMoreTest {

    private final HomeDriver driver = new HomeDriver();

    @After
    public void tearDown() {
        driver.app.stop();
    }

    @Test
    public void columnMorePageListsColumnVods() throws Exception {
        driver.startHome();
        // main() is not null here, because startHome returns only once MainActivity shows the HOME
        // tab.
        ActivityNavigator.openColumnPage(driver.main(), "vod_movies", "Movies");
        driver.app.waitUntil(() -> driver.app.current() instanceof HostActivity);
        assertTrue(driver.app.current() instanceof HostActivity);
        assertTrue(driver.waitRequest("/sdk_getvodlist.jsp"));
        // The grid is looked up on the current activity only after the VOD list request has been
        // seen.
        RecyclerView grid = (RecyclerView) driver.app.current().findViewById(R.id.recycle_view);
        driver.app.waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        // The two films of the column, plus the poster adapter's footer row.
        assertEquals(3, grid.getAdapter().getItemCount());
    }
}
