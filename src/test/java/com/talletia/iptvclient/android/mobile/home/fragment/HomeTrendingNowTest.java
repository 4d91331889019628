package com.talletia.iptvclient.android.mobile.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.ahmobile.epgserver.EpgServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.talletia.iptvclient.android.common.javabean.models.ProgramInfo;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.search.AnimationClockShadow;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The "Trending" page ranks live channels, then VODs, by the ranking server's play counts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnimationClockShadow.class)
public class HomeTrendingNowTest {

    private final HomeDriver driver = new HomeDriver();

    @After
    public void tearDown() {
        driver.app.stop();
    }

    @Test
    public void trendingPageListsHotChannelsThenVods() throws Exception {
        HomeFragment home = driver.startHome();
        // The ranking server is a portal property of the (guest) login: until the login is back, the
        // page asks its built-in address. A slow run (the full suite) can show Home before that.
        for (int i = 0; i < 200 && ServerAddress.getInstance().getRecommendServer().isEmpty(); i++) {
            driver.app.waitMs(50);
        }
        home.homeViewPager.setCurrentItem(2);
        HomeTrendingNowFragment trending = (HomeTrendingNowFragment) home.tabFragments.get(2);
        for (int i = 0; i < 100 && (trending.trendingItems == null || trending.trendingItems.size() < 6); i++) {
            driver.app.waitMs(50);
        }
        List<String> codes = new ArrayList<String>();
        for (ProgramInfo item : trending.trendingItems) {
            codes.add(item.getContentType());
        }
        assertEquals("[ch002, ch001, ch003, vod001, ser001, vod002]", codes.toString());
        assertEquals(7, trending.adapter.getItemCount());
        assertTrue(driver.app.server().requests().toString().contains("/sdk_getcontentbatch.jsp"));
    }

    /** With no channel in the ranking, the VOD rows are ranked 01, 02, 03. */
    @Test
    public void vodOnlyRankingNumbersEachRow() throws Exception {
        EpgServer server = driver.app.server();
        synchronized (server.data()) {
            JsonArray vods = new JsonArray();
            for (JsonElement e : server.list("hotranking")) {
                if ("1".equals(e.getAsJsonObject().get("contenttype").getAsString())) {
                    vods.add(e);
                }
            }
            server.data().add("hotranking", vods);
        }
        HomeFragment home = driver.startHome();
        for (int i = 0; i < 200 && ServerAddress.getInstance().getRecommendServer().isEmpty(); i++) {
            driver.app.waitMs(50);
        }
        home.homeViewPager.setCurrentItem(2);
        HomeTrendingNowFragment trending = (HomeTrendingNowFragment) home.tabFragments.get(2);
        RecyclerView list = (RecyclerView) trending.getView().findViewById(R.id.recyvew_video);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 4; i++) {
            driver.app.waitMs(50);
        }
        // the list shows a row or two at a time: each row is read as it is scrolled to
        List<String> ranks = new ArrayList<String>();
        for (int row = 0; row < 3; row++) {
            list.scrollToPosition(row);
            final int at = row;
            driver.app.waitUntil(() -> list.findViewHolderForAdapterPosition(at) != null);
            ranks.add(((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txt_hot_index)).getText().toString());
        }
        assertEquals("[01, 02, 03]", ranks.toString());
    }
}
