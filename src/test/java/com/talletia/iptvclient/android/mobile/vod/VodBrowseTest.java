/*
 * Drives three VOD browsing screens end to end under Robolectric against the local server that
 * AppDriver provides. The genre filter page and the series detail are opened through HostActivity
 * with a fragmenttype extra. The view-more list is instead pushed onto a running MainActivity by
 * posting a FragmentOpenEvent on the default EventBus. Each test reads widgets straight from the
 * resulting fragment's view and counts entries in the server's request log to confirm which portal
 * calls were made. setUp clears shared shell state before touching the server, and tearDown winds
 * down whichever activity the test built before stopping the driver.
 */
package com.talletia.iptvclient.android.mobile.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.ShellTestState;
import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.vod.fragment.DetailSeriesFragment;
import com.talletia.iptvclient.android.mobile.vod.fragment.VideoFilterFragment;
import com.talletia.iptvclient.android.mobile.vod.fragment.ViewMoreVideosFragment;
import com.talletia.iptvclient.start.AppDriver;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The filter page, the "view more" list, the series detail, as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class VodBrowseTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();
    /**
     * Holds whichever activity the current test built, HostActivity or MainActivity, hence the
     * wildcard; tearDown only winds it down when it was set.
     */
    private ActivityController<?> controller;

    @Before
    public void setUp() throws Exception {
        // Shared static shell state is cleared first so each test starts the same way regardless
        // of run order.
        ShellTestState.reset();
        // Called here before any activity exists; later calls use its return value to read the
        // request log.
        driver.server();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Pause, stop and destroy in lifecycle order, so the activity and its fragments are
            // torn down before the driver stops.
            controller.pause().stop().destroy();
        }
        driver.stop();
    }

    /**
     * Builds HostActivity with the bundle as intent extras and runs it through setup(). It records
     * the activity for tearDown, waits a second for loading to settle, and returns whatever
     * fragment sits in the host container, or null if none does.
     */
    private Fragment openHost(Bundle bundle) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class).putExtras(bundle);
        ActivityController<HostActivity> host = Robolectric.buildActivity(HostActivity.class, intent).setup();
        controller = host;
        driver.waitMs(1000);
        return host.get().getSupportFragmentManager().findFragmentById(R.id.rlayout_host);
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose text exactly equals the string. contentEquals compares against the CharSequence
     * directly; the result is null when nothing matches.
     */
    private static View byText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Counts logged requests containing the path as a substring, so query parameters do not
     * matter; two search calls to the same endpoint give 2.
     */
    private int count(String path) {
        int n = 0;
        for (String r : driver.server().requests()) {
            if (r.contains(path)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void filterByGenreNarrowsTheColumn() throws Exception {
        Bundle bundle = new Bundle();
        // fragmenttype picks the fragment HostActivity places, checked right after by the
        // instanceof assertion.
        bundle.putString("fragmenttype", "filter");
        bundle.putString("ColumnCode", "vod_movies");
        bundle.putString("mColumnName", "Movies");
        Fragment page = openHost(bundle);
        assertTrue(page instanceof VideoFilterFragment);
        RecyclerView grid = (RecyclerView) page.getView().findViewById(R.id.filter_grid);
        // two movies and the footer
        assertEquals(3, grid.getAdapter().getItemCount());
        // The click goes to the label's parent container rather than to the label itself.
        View drama = byText(page.getView(), "Drama");
        ((View) drama.getParent()).performClick();
        // Filtering finishes asynchronously; the wait ends once the grid drops from three entries
        // to two.
        driver.waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The selected-filter text must name the chosen genre.
        assertTrue(((TextView) page.getView().findViewById(R.id.filter_selected_txt)).getText().toString().contains("Drama"));
    }

    @Test
    public void viewMoreListsTheWholeColumn() throws Exception {
        // MainActivity must be running to receive the FragmentOpenEvent; the half-second wait lets
        // its start-up requests finish.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        controller = main;
        driver.waitMs(500);
        // as a column's "more" link does
        ViewMoreVideosFragment more = new ViewMoreVideosFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Columncode", "vod_movies");
        bundle.putString("Columnname", "Movies");
        more.setArguments(bundle);
        // The baseline is taken after start-up, so search requests made by MainActivity itself are
        // not counted.
        int before = count("sdk_getvodsearchlist.jsp");
        FragmentOpenEvent event = new FragmentOpenEvent();
        event.setFragment(more);
        // Posting on the default bus is how the fragment gets shown; the wait then polls until its
        // grid holds three items.
        EventBus.getDefault().post(event);
        driver.waitUntil(() -> ((RecyclerView) more.getView().findViewById(R.id.view_more_grid)).getAdapter().getItemCount() == 3);
        assertNotNull(more.getView());
        assertEquals("Movies", ((TextView) more.getView().findViewById(R.id.view_more_title)).getText().toString());
        RecyclerView grid = (RecyclerView) more.getView().findViewById(R.id.view_more_grid);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Exactly one new search request means the whole column came from a single call.
        assertEquals(before + 1, count("sdk_getvodsearchlist.jsp"));
    }

    @Test
    public void seriesDetailListsAndPlaysEpisodes() throws Exception {
        Bundle bundle = new Bundle();
        // seriesdetail together with the program code makes HostActivity open a
        // DetailSeriesFragment.
        bundle.putString("fragmenttype", "seriesdetail");
        bundle.putString("ProgramCode", "ser001");
        Fragment page = openHost(bundle);
        assertTrue(page instanceof DetailSeriesFragment);
        assertEquals("City Lights", ((TextView) page.getView().findViewById(R.id.series_title)).getText().toString());
        assertEquals("A city drama.", ((TextView) page.getView().findViewById(R.id.series_description)).getText().toString());
        // the Related tab lists the portal's other titles
        assertTrue(((android.support.v7.widget.RecyclerView) page.getView().findViewById(R.id.series_info_related)).getAdapter().getItemCount() > 0);
        // After the Related tab is clicked, its list must be the visible one.
        page.getView().findViewById(R.id.series_info_tab_related).performClick();
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.series_info_related).getVisibility());
        GridView episodes = (GridView) page.getView().findViewById(R.id.series_episode_grid);
        assertEquals(2, episodes.getAdapter().getCount());
        // Clicks position 1, the second episode, with id 1 and no item view. Playback is then
        // expected as a child fragment tagged PlayerFragment, plus at least one URL-detail
        // request.
        episodes.performItemClick(null, 1, 1);
        driver.waitUntil(() -> page.getChildFragmentManager().findFragmentByTag("PlayerFragment") != null
                && count("sdk_getvoddetailwithurl.jsp") > 0);
        assertNotNull(page.getChildFragmentManager().findFragmentByTag("PlayerFragment"));
        // The full request log is the failure message, so a failing run shows which calls were
        // made.
        assertTrue(driver.server().requests().toString(), count("sdk_getvoddetailwithurl.jsp") > 0);
    }
}
