package com.talletia.iptvclient.android.mobile.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.ahmobile.epgserver.EpgServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talletia.iptvclient.android.common.eventbus.history.LaterlyWatchEvent;
import com.talletia.iptvclient.android.common.javabean.TabInfo;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.search.AnimationClockShadow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** B1: the home tab pager with its default, server and personal-tag tabs, and the continue-watching banner. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnimationClockShadow.class)
public class HomeTabsTest {

    private final HomeDriver driver = new HomeDriver();

    @After
    public void tearDown() {
        driver.app.stop();
    }

    @Test
    public void homeTabBuildsDefaultServerAndTagTabs() throws Exception {
        HomeFragment home = driver.startHome();
        assertTrue(driver.waitRequest("/get_labellist.jsp"));
        assertTrue(driver.waitRequest("/udas/rest/set/usertagset"));
        List<String> titles = new ArrayList<String>();
        for (TabInfo tab : home.tabItems) {
            titles.add(tab.getTabName());
        }
        // Home, Maybe you like, Trending, the portal's two columns and web tab, then the seven
        // built-in tags, which are also saved as the user's tags.
        assertEquals(13, titles.size());
        assertTrue(titles.toString(), titles.subList(0, 6).toString().equals("[Home, Maybe you like, Trending, Movies, Series, Guide]"));
        assertEquals(13, home.homeViewPager.getAdapter().getCount());
        assertTrue(home.tabFragments.get(3) instanceof HomeColumnFragment);
        assertTrue(home.tabFragments.get(12) instanceof HomeTabCustomFragment);
        // A column without sub-columns shows its own poster grid in the tab.
        home.homeViewPager.setCurrentItem(3);
        assertTrue(driver.waitRequest("/sdk_getvodsearchlist.jsp"));
        RecyclerView grid = (RecyclerView) home.tabFragments.get(3).getView().findViewById(R.id.rv_video);
        assertTrue("column grid shown", grid != null && grid.getAdapter().getItemCount() > 0);
    }

    @Test
    public void continueWatchingBannerShowsLastBookmarkAndOpensDetail() throws Exception {
        HomeFragment home = driver.startHome();
        EpgServer server = driver.app.server();
        synchronized (server.data()) {
            JsonObject mark = new JsonObject();
            mark.addProperty("contentcode", "vod001");
            mark.addProperty("bookmarktype", "1");
            mark.addProperty("breakpoint", "3725");
            JsonArray marks = new JsonArray();
            marks.add(mark);
            server.find("users", "userid", "alice").add("bookmarks", marks);
        }
        LoginManager.getInstance().login("alice", "alice123");
        for (int i = 0; i < 60 && !LoginManager.isLoggedIn(); i++) {
            driver.app.waitMs(50);
        }
        // Taps and refreshes within a second of another are dropped by the app.
        driver.app.waitMs(1100);
        EventBus.getDefault().post(new LaterlyWatchEvent());
        for (int i = 0; i < 60 && home.latelyWatchLayout.getVisibility() != View.VISIBLE; i++) {
            driver.app.waitMs(50);
        }
        assertEquals(View.VISIBLE, home.latelyWatchLayout.getVisibility());
        TextView name = (TextView) home.getView().findViewById(R.id.tv_home_lately_watch_vod_name);
        TextView time = (TextView) home.getView().findViewById(R.id.tv_home_lately_watch_last_time);
        assertEquals("The Long Road", name.getText().toString());
        assertEquals("Watched to 01:02:05", time.getText().toString());
        home.latelyWatchLayout.performClick();
        driver.app.waitMs(200);
        assertEquals("moviedetail", driver.app.current().getIntent().getStringExtra("fragmenttype"));
    }
}
