/*
 * Drives the main screen through Robolectric to check that the VOD tab's top bar opens the play
 * ranking pager and the selected ranking list, and that each one issues the expected requests to
 * the local EPG server. Each test starts from reset shell state, an empty column store and a
 * freshly started server. tearDown takes the built activity through pause, stop and destroy before
 * the driver is stopped. Progress is judged by counting recorded request paths with count and by
 * counting "playnum" fields in the rank listeners' log lines collected by answers.
 */
package com.talletia.iptvclient.android.mobile.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.ShellTestState;
import com.talletia.iptvclient.android.common.data.ColumnListStore;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.home.tab.config.TabConfig;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.android.mobile.vod.fragment.PlayRankListFragment;
import com.talletia.iptvclient.android.mobile.vod.fragment.SelectedRankListFragment;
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
import org.robolectric.shadows.ShadowLog;

/** The VOD tab's bar opens the play ranking lists (week / month / total) and the hand-picked list. */
@RunWith(RobolectricTestRunner.class)
public class VodRankTest {

    /**
     * JUnit 4 builds a new instance for each test, so each test gets its own driver and server.
     */
    private final AppDriver driver = new AppDriver();
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        ShellTestState.reset();
        // The store is reached through getInstance, so columns set by an earlier test would
        // otherwise still be there.
        ColumnListStore.getInstance().setColumns(null);
        driver.server();
        // Cleared so that answers only sees this test's lines, and the expected count of three is
        // not raised by earlier output.
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        // Null when the test failed before building the activity; the activity is torn down before
        // driver.stop shuts the server.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        driver.stop();
    }

    private int count(String path) {
        int n = 0;
        // server only starts a server on its first call, so this returns the one from setUp along
        // with its recorded requests.
        for (String r : driver.server().requests()) {
            // Matches by suffix, so the host part of each request is ignored; for example, two
            // programstat requests and one programordertop request give count of the programstat
            // path equal to 2.
            if (r.endsWith(path)) {
                n++;
            }
        }
        return n;
    }

    /** The rank listeners' log lines (tag "ppp"): each answer or failure of a rank request. */
    private String answers() {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ppp")) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    @Test
    public void vodBarOpensTheRankingLists() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity activity = controller.get();
        // waitMs sleeps in 20 ms steps while idling the main looper and pumping started
        // activities, which gives background loads time to finish.
        driver.waitMs(500);
        List<TabConfig> tabs = TabHostManager.getInstance().getTabConfigs();
        // Child i of the tab bar is clicked for config i, so the VOD tab's position in the config
        // list picks its view; for example, VOD third in the list clicks child 2.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).tabName == TabHostManager.TabName.VOD) {
                ((LinearLayout) activity.findViewById(R.id.llayout_main_tabs)).getChildAt(i).performClick();
            }
        }
        driver.waitMs(1500);
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("VOD");

        tab.getView().findViewById(R.id.txt_top_navbar_rank).performClick();
        // Polls for up to about 3 s until all three hold at once. The split counts occurrences: a
        // text with "playnum" twice splits into 3 pieces, giving 2. The newline that answers
        // appends stops split from dropping a final empty piece.
        driver.waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.base_container) instanceof PlayRankListFragment
                && count("/udas/rest/query/programstat") == 3 && answers().split("\"playnum\"").length - 1 == 3);
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.base_container);
        assertTrue(String.valueOf(page), page instanceof PlayRankListFragment);
        ViewPager pager = (ViewPager) page.getView().findViewById(R.id.viewpager);
        // One page for each of week, month and total.
        assertEquals(3, pager.getAdapter().getCount());
        page.getView().findViewById(R.id.rb_total_rank_button).performClick();
        // The total button selects the last page, index 2.
        assertEquals(2, pager.getCurrentItem());
        // week, month and total each asked for their play statistics at the fixed host; the
        // stand-in (the device's proxy) answered them
        assertEquals(3, count("/udas/rest/query/programstat"));
        // The collected log text is the failure message, so a wrong count shows what the listeners
        // reported.
        assertEquals(answers(), 3, answers().split("\"playnum\"").length - 1);

        page.getView().findViewById(R.id.btn_back).performClick();
        driver.waitMs(500);
        // After back, base_container holds something other than the rank fragment.
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.base_container) instanceof PlayRankListFragment);

        tab.getView().findViewById(R.id.txt_top_navbar_selected_rank).performClick();
        // The chain throws while base_container is empty or its view is not inflated yet;
        // waitUntil treats that RuntimeException as not done and keeps polling.
        driver.waitUntil(() -> ((RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.base_container).getView()
                .findViewById(R.id.recycle_view)).getAdapter().getItemCount() == 30);
        page = activity.getSupportFragmentManager().findFragmentById(R.id.base_container);
        assertTrue(String.valueOf(page), page instanceof SelectedRankListFragment);
        assertEquals(30, ((RecyclerView) page.getView().findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        // The selected list makes exactly one programordertop request, against three programstat
        // requests for the ranking periods.
        assertEquals(1, count("/udas/rest/query/programordertop"));
        // the most played stand-in title heads the answer
        assertTrue(answers(), answers().contains("\"rankno\":\"1\"") && answers().contains("The Long Road"));
    }
}
