/*
 * Checks the VOD tab of MainActivity under Robolectric against the local server. Clicking the tab
 * that TabHostManager reports as VOD must show a ViewPager with one page per VOD column. The first
 * page's poster grid must fill, and clicking a poster must start HostActivity for movie detail. A
 * second test rewrites the server's column list before the activity starts, inserting a column
 * with an empty name, and checks that it adds no page while the first page still loads. Each test
 * clears shell state and the cached column list before touching the server.
 */
package com.talletia.iptvclient.android.mobile.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.ahmobile.android.tvclient.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talletia.iptvclient.android.ShellTestState;
import com.talletia.iptvclient.android.common.data.ColumnListStore;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.home.tab.config.TabConfig;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.android.mobile.vod.fragment.VideoFragment;
import com.talletia.iptvclient.start.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The VOD tab of the main screen shows one page per VOD column with its posters. */
@RunWith(RobolectricTestRunner.class)
public class VodCatalogueTest {

    private final AppDriver driver = new AppDriver();
    /**
     * Set only once a test builds MainActivity; tearDown skips a null controller.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        ShellTestState.reset();
        // Clears the singleton column cache so columns kept from a previous test are not reused.
        ColumnListStore.getInstance().setColumns(null);
        driver.server();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        driver.stop();
    }

    @Test
    public void vodTabBrowsesColumnsAndOpensDetail() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity activity = controller.get();
        driver.waitMs(500);
        List<TabConfig> tabs = TabHostManager.getInstance().getTabConfigs();
        // Stays -1 if no tab config is VOD; the loop keeps the last VOD index it finds.
        int vod = -1;
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).tabName == TabHostManager.TabName.VOD) {
                vod = i;
            }
        }
        ((LinearLayout) activity.findViewById(R.id.llayout_main_tabs)).getChildAt(vod).performClick();
        // The wait ends only when both hold: the pager has two pages and at least one search
        // request is logged.
        driver.waitUntil(() -> ((ViewPager) activity.getSupportFragmentManager().findFragmentByTag("VOD").getView()
                .findViewById(R.id.video_view_vpager)).getAdapter().getCount() == 2
                && driver.server().requests().toString().contains("sdk_getvodsearchlist.jsp"));

        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("VOD");
        assertTrue(tab instanceof VideoFragment);
        ViewPager pager = (ViewPager) tab.getView().findViewById(R.id.video_view_vpager);
        // data.json has two VOD columns (Movies, Series)
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(driver.server().requests().toString().contains("sdk_getvodsearchlist.jsp"));

        // instantiateItem hands back the adapter's fragment for position 0, creating it if needed,
        // so the test can reach its poster grid.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView grid = (RecyclerView) page.getView().findViewById(R.id.recycle_view);
        driver.waitUntil(() -> grid.getAdapter().getItemCount() > 1);
        assertTrue("posters shown", grid.getAdapter().getItemCount() > 1);
        // Measuring and laying the RecyclerView out at 1080x1920 makes it bind view holders, so
        // position 0 has one to click.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        first.itemView.findViewById(R.id.poster_img).performClick();
        // The poster click starts an activity; the shadow records the intent so its target class
        // and extras can be checked.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("moviedetail", next.getStringExtra("fragmenttype"));
        // The first poster's program code is not pinned, so it only has to be non-empty.
        assertTrue(next.getStringExtra("ProgramCode").length() > 0);
    }

    /** A VOD column without a name gets no page; the first page shown still loads its posters. */
    @Test
    public void firstPageLoadsAfterAnUnnamedColumn() throws Exception {
        // Edits go into the array the server returns, before MainActivity is built and fetches
        // columns.
        JsonArray columns = driver.server().list("columns");
        // A deep copy of column 2 keeps its other fields, so the copy differs only by code and its
        // empty name.
        JsonObject unnamed = columns.get(2).getAsJsonObject().deepCopy();
        unnamed.addProperty("columncode", "vod_unnamed");
        unnamed.addProperty("columnname", "");
        // The last column B is appended at the end, A moves into B's slot and the unnamed copy
        // takes A's slot: four columns [c0, c1, A, B] become [c0, c1, unnamed, A, B].
        columns.add(columns.get(3));
        columns.set(3, columns.get(2));
        columns.set(2, unnamed);
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        driver.waitMs(500);
        List<TabConfig> tabs = TabHostManager.getInstance().getTabConfigs();
        // Clicks every tab whose config is VOD.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).tabName == TabHostManager.TabName.VOD) {
                ((LinearLayout) controller.get().findViewById(R.id.llayout_main_tabs)).getChildAt(i).performClick();
            }
        }
        ViewPager pager = (ViewPager) controller.get().getSupportFragmentManager().findFragmentByTag("VOD").getView()
                .findViewById(R.id.video_view_vpager);
        // instantiateItem is called inside the wait so each poll reads the current page-0
        // fragment.
        driver.waitUntil(() -> ((RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView()
                .findViewById(R.id.recycle_view)).getAdapter().getItemCount() > 1);
        // Still two pages, so the unnamed column adds none.
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView grid = (RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.recycle_view);
        assertTrue("posters shown", grid.getAdapter().getItemCount() > 1);
    }
}
