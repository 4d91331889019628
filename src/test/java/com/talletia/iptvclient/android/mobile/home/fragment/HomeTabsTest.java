package com.talletia.iptvclient.android.mobile.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.ahmobile.epgserver.EpgServer;
import com.video.androidsdk.common.config.ConfigMgr;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talletia.iptvclient.android.common.javabean.TabInfo;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.search.AnimationClockShadow;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home tab pager with its default, server and personal-tag tabs, and the continue-watching banner. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnimationClockShadow.class)
public class HomeTabsTest {

    private final HomeDriver driver = new HomeDriver();

    private String multiProfile;

    @After
    public void tearDown() {
        if (multiProfile != null) {
            ConfigMgr.writeProperties("IsSupportMultiProfile", multiProfile);
        }
        driver.app.stop();
    }

    @Test
    public void homeTabBuildsDefaultServerAndTagTabs() throws Exception {
        HomeFragment home = driver.startHome();
        assertTrue(driver.waitRequest("/get_labellist.jsp"));
        assertTrue(driver.waitRequest("/udas/rest/set/usertagset"));
        driver.app.waitUntil(() -> home.tabItems.size() == 13 && home.homeViewPager.getAdapter().getCount() == 13
                && home.tabFragments.get(12) instanceof HomeTabCustomFragment);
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
        driver.app.waitUntil(() -> ((RecyclerView) home.tabFragments.get(3).getView().findViewById(R.id.rv_video)).getAdapter().getItemCount() > 0);
        RecyclerView grid = (RecyclerView) home.tabFragments.get(3).getView().findViewById(R.id.rv_video);
        assertTrue("column grid shown", grid != null && grid.getAdapter().getItemCount() > 0);
    }

    /** A portal web tab without an address gets no page; the tabs after it still get theirs. */
    @Test
    public void webTabWithoutAddressIsLeftOut() throws Exception {
        EpgServer server = driver.app.server();
        synchronized (server.data()) {
            JsonObject blank = new JsonObject();
            blank.addProperty("tabname", "Blank");
            blank.addProperty("tabtype", "web");
            server.list("hometabs").add(blank);
        }
        HomeFragment home = driver.startHome();
        assertTrue(driver.waitRequest("/udas/rest/set/usertagset"));
        driver.app.waitUntil(() -> home.homeViewPager.getAdapter().getCount() == 13
                && home.tabFragments.get(12) instanceof HomeTabCustomFragment);
        assertEquals(13, home.tabItems.size());
        assertEquals("Guide", home.tabItems.get(5).getTabName());
        assertEquals(13, home.homeViewPager.getAdapter().getCount());
        assertTrue(home.tabFragments.get(12) instanceof HomeTabCustomFragment);
    }

    /** The web tab, left after its page and a link on it have loaded, shows its start page again. */
    @Test
    public void webTabGoesBackToItsPageWhenLeft() throws Exception {
        HomeFragment home = driver.startHome();
        driver.app.waitUntil(() -> home.homeViewPager.getAdapter().getCount() == 13);
        home.homeViewPager.setCurrentItem(5);
        driver.app.waitUntil(() -> home.tabFragments.get(5).getView() != null);
        WebView web = (WebView) home.tabFragments.get(5).getView().findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/web/videolist.html"));
        // a link followed on the page, which the web view loads to its end
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl(shadowOf(web).getLastLoadedUrl().replace("videolist", "faq"));
        driver.app.waitMs(100);
        home.homeViewPager.setCurrentItem(0);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/web/videolist.html"));
    }

    /** A web tab whose address names a host without a port opens the page on the EPG server. */
    @Test
    public void webTabWithoutPortGoesToEpgHost() throws Exception {
        EpgServer server = driver.app.server();
        synchronized (server.data()) {
            server.list("hometabs").get(2).getAsJsonObject().addProperty("weburl", "http://portal.invalid/web/videolist.html");
        }
        HomeFragment home = driver.startHome();
        driver.app.waitUntil(() -> home.homeViewPager.getAdapter().getCount() == 13);
        home.homeViewPager.setCurrentItem(5);
        driver.app.waitUntil(() -> home.tabFragments.get(5).getView() != null);
        WebView web = (WebView) home.tabFragments.get(5).getView().findViewById(R.id.webview);
        assertEquals(server.baseUrl() + "/web/videolist.html", shadowOf(web).getLastLoadedUrl());
    }

    /** A portal that names no recommend server: a tag tab asks the built-in one and lists its films. */
    @Test
    public void tagTabLoadsWithoutRecommendServer() throws Exception {
        EpgServer server = driver.app.server();
        synchronized (server.data()) {
            server.data().getAsJsonObject("properties").remove("Recommend_Server");
        }
        HomeFragment home = driver.startHome();
        driver.app.waitUntil(() -> home.homeViewPager.getAdapter().getCount() == 13
                && home.tabFragments.get(12) instanceof HomeTabCustomFragment);
        home.homeViewPager.setCurrentItem(12);
        assertTrue(driver.waitRequest("/udas/rest/query/programsbytag"));
        driver.app.waitUntil(() -> ((RecyclerView) home.tabFragments.get(12).getView().findViewById(R.id.rv_video)).getAdapter().getItemCount() > 0);
        RecyclerView grid = (RecyclerView) home.tabFragments.get(12).getView().findViewById(R.id.rv_video);
        assertTrue("tag grid shown", grid.getAdapter().getItemCount() > 0);
    }

    /** The banner comes as the start-up ad over the main screen ends (the ad server gives one). */
    @Test
    public void continueWatchingBannerShowsLastBookmarkAndOpensDetail() throws Exception {
        multiProfile = ConfigMgr.readPropertie("IsSupportMultiProfile");
        ConfigMgr.writeProperties("IsSupportMultiProfile", "0"); // no profile choice after the stored login
        driver.startHome();
        EpgServer server = driver.app.server();
        synchronized (server.data()) {
            JsonObject mark = new JsonObject();
            mark.addProperty("contentcode", "vod001");
            mark.addProperty("bookmarktype", "1");
            mark.addProperty("breakpoint", "3725");
            JsonArray marks = new JsonArray();
            marks.add(mark);
            server.find("users", "userid", "alice").add("bookmarks", marks);
            JsonObject ad = new JsonObject();
            ad.addProperty("type", "splash");
            ad.addProperty("contentcode", "");
            ad.addProperty("xml", "<ads><ad adid=\"ad002\" type=\"image\"/></ads>");
            server.list("ads").add(ad);
        }
        LoginManager.getInstance().login("alice", "alice123");
        for (int i = 0; i < 60 && !LoginManager.isLoggedIn(); i++) {
            driver.app.waitMs(50);
        }
        // the home rows' requests of the first start are answered before it closes (their views are released)
        for (int last = -1, i = 0; i < 20 && last != server.requests().size(); i++) {
            last = server.requests().size();
            driver.app.waitMs(300);
        }
        int served = server.requests().size();
        driver.app.restart();
        // The bar is shown (empty) by default until the tag list's answer hides it, so "visible" alone
        // is no sign of the bookmark: wait until the bookmark list, asked for as the ad ends, shows it.
        HomeFragment home = null;
        for (int i = 0; i < 300; i++) {
            driver.app.waitMs(50);
            home = driver.homeFragment();
            List<String> log = server.requests();
            if (home != null && home.latelyWatchLayout.getVisibility() == View.VISIBLE
                    && log.subList(served, log.size()).toString().contains("sdk_getuserbookmarklist.jsp")) {
                break;
            }
        }
        assertTrue("start-up ad shown", driver.main().findViewById(R.id.img_guide) != null);
        assertEquals(View.VISIBLE, home.latelyWatchLayout.getVisibility());
        TextView name = (TextView) home.getView().findViewById(R.id.tv_home_lately_watch_vod_name);
        TextView time = (TextView) home.getView().findViewById(R.id.tv_home_lately_watch_last_time);
        assertEquals("The Long Road", name.getText().toString());
        assertEquals("Watched to 01:02:05", time.getText().toString());
        home.latelyWatchLayout.performClick();
        driver.app.waitUntil(() -> "moviedetail".equals(driver.app.current().getIntent().getStringExtra("fragmenttype")));
        assertEquals("moviedetail", driver.app.current().getIntent().getStringExtra("fragmenttype"));
    }
}
