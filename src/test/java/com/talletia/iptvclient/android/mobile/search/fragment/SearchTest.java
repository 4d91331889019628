/*
 * Robolectric tests of the search page. setUp logs the test user in through LibraryPages, empties
 * the saved search history and opens HostActivity with type "search", keeping the
 * SearchFragmentNew it hosts. Tests fill the page's text box or call its handlers directly, then
 * read its fields, its child result pages (VOD, live, catch-up), the user's favourites in the
 * server's data, an EventBus event, or the activity the page starts. pages.close() in tearDown
 * destroys the host and stops the driver.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayManager;
import com.talletia.iptvclient.android.common.player.multiplay.activity.MultiPlayActivity;
import android.view.View;
import android.widget.GridView;
import com.ahmobile.android.tvclient.R;
import com.ahmobile.epgserver.EpgServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talletia.iptvclient.android.common.eventbus.player.PrevueEvent;
import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.mobile.search.LibraryPages;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search page (HostActivity type "search") against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final LibraryPages pages = new LibraryPages();
    private SearchFragmentNew search;

    @Before
    public void setUp() throws Exception {
        pages.logIn();
        // History is emptied before the page opens, so the history check expects exactly the two
        // words searched in that test.
        new UserProfile(RuntimeEnvironment.getApplication()).setSearchHistory("");
        Fragment page = pages.open("search", null);
        assertTrue(page instanceof SearchFragmentNew);
        search = (SearchFragmentNew) page;
    }

    @After
    public void tearDown() {
        pages.close();
    }

    /**
     * Returns the first child fragment of the search page that has the given type, and fails the
     * test if none is attached.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : search.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private void searchFor(String word) throws Exception {
        search.searchEditText.setText(word);
        // The 300 ms after typing lets the typing hints run before the search key is pressed; the
        // 1500 ms afterwards lets the results arrive.
        pages.driver.waitMs(300);
        search.rootView.findViewById(R.id.search_image).performClick();
        pages.driver.waitMs(1500);
    }

    @Test
    public void hotWordsHintsAndHistory() throws Exception {
        // Hot words from the server, hints while typing, the searched word kept first in history.
        assertTrue(search.hotWordList.contains("Sea Stories"));
        assertEquals(View.VISIBLE, search.rootView.findViewById(R.id.most_searched_llayout).getVisibility());
        search.searchEditText.setText("Sea");
        // Typing alone, with no search pressed, already yields hints: "Sea" matches one title.
        pages.driver.waitUntil(() -> search.searchResults.size() == 1 && "Sea Stories".equals(search.searchResults.get(0).getTitle()));
        assertEquals(1, search.searchResults.size());
        assertEquals("Sea Stories", search.searchResults.get(0).getTitle());

        searchFor("Long");
        searchFor("Sea");
        // History is a comma-joined list with the newest first: searching "Long" and then "Sea"
        // gives "Sea,Long".
        assertEquals("Sea,Long", new UserProfile(RuntimeEnvironment.getApplication()).getSearchHistory());
        assertTrue(search.showingResults);

        // Clearing the box goes back to the history view.
        search.rootView.findViewById(R.id.search_clear_iv).performClick();
        // Clearing the box leaves the results view and lists both history words.
        pages.driver.waitUntil(() -> !search.showingResults && search.historyList.size() == 2);
        assertFalse(search.showingResults);
        assertEquals(2, search.historyList.size());
        assertEquals(View.VISIBLE, search.rootView.findViewById(R.id.search_history_layout).getVisibility());
    }

    @Test
    public void vodResults() throws Exception {
        // The VOD page lists the matching title; a second search replaces the results.
        searchFor("Sea");
        SearchVodFragment vod = page(SearchVodFragment.class);
        assertEquals(1, vod.gridView.getAdapter().getCount());
        // The same VOD fragment is reused, so a search with no match empties its grid and shows
        // rl_empty.
        searchFor("zzz-nothing");
        assertEquals(0, vod.gridView.getAdapter().getCount());
        assertEquals(View.VISIBLE, vod.rootView.findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void liveResultsAndFavouriteToggle() throws Exception {
        // The live page lists the channel with its programme; the heart adds it to the favourites.
        searchFor("News");
        SearchLiveFragment live = page(SearchLiveFragment.class);
        assertEquals(1, live.searchResults.size());
        ChannelDetail channel = live.searchResults.get(0);
        assertEquals("ch001", channel.getProgramCode());
        // The test reads the cover URL field as the channel's favourite flag: "0" before the heart
        // is tapped, "1" after.
        assertEquals("0", channel.getCoverUrl());
        // The grid is given a size before a row is built from its adapter, so the heart in that
        // row can be clicked.
        live.gridView.measure(0, 0);
        live.gridView.layout(0, 0, 480, 800);
        View row = live.gridView.getAdapter().getView(0, null, live.gridView);
        row.findViewById(R.id.search_live_fav_img).performClick();
        // Waits both for the flag to flip on the channel object and for "ch001" to appear in the
        // user's favourites on the server.
        pages.driver.waitUntil(() -> "1".equals(channel.getCoverUrl()) && favourites().contains("ch001"));
        assertEquals("1", channel.getCoverUrl());
        assertTrue(favourites().contains("ch001"));
    }

    private List<String> favourites() {
        EpgServer server = pages.driver.server();
        List<String> codes = new ArrayList<String>();
        synchronized (server.data()) {
            JsonObject alice = EpgServer.find(server.list("users"), "userid", "alice");
            // A user with no "favorites" list gives an empty result instead of an error.
            if (alice.has("favorites")) {
                for (JsonElement e : alice.getAsJsonArray("favorites")) {
                    codes.add(e.getAsJsonObject().get("contentcode").getAsString());
                }
            }
        }
        return codes;
    }

    /**
     * Filled by onEvent only while this test instance is registered on the default EventBus.
     */
    private final List<Object> events = new ArrayList<Object>();

    /** The TV page's event: what it takes to play a programme. */
    @Subscribe
    public void onEvent(PrevueEvent event) {
        events.add(event);
    }

    @Test
    public void catchUpResultPlaysOnTvTab() throws Exception {
        // Past programmes matching the word; a tap asks the TV tab to play it and leaves search.
        searchFor("News");
        SearchTvodFragment tvod = page(SearchTvodFragment.class);
        assertFalse(tvod.programs.isEmpty());
        assertTrue(tvod.programs.get(0).getContentName().contains("News"));
        // The test is registered only around the tap and unregistered in finally, so it does not
        // stay subscribed to the shared default bus.
        EventBus.getDefault().register(this);
        try {
            GridView grid = tvod.gridView;
            // Clicks position 0 with a null view and id 0.
            grid.performItemClick(null, 0, 0);
            // One tap must post exactly one PrevueEvent and finish the host activity.
            pages.driver.waitUntil(() -> events.size() == 1 && pages.controller.get().isFinishing());
            assertEquals(1, events.size());
            assertTrue(pages.controller.get().isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void multiScreenNeedsTwoProgrammes() throws Exception {
        // Programmes picked in multi-screen mode join the selection once; one alone is not enough.
        ChannelDetail first = new ChannelDetail();
        first.setContentCode("vod001");
        first.setContentName("The Long Road");
        search.onItemSelected(first);
        // Selecting the same programme twice leaves the selection empty, and a third selection
        // makes the count 1, so each selection of one item toggles it.
        search.onItemSelected(first);
        assertEquals(0, search.selectedList.size());
        search.onItemSelected(first);
        assertEquals(1, search.selectedList.size());
        // With only one programme selected, the multi-screen OK does not finish the page.
        new SearchMultiPlayListener(search).onClick(null);
        assertFalse(pages.controller.get().isFinishing());
        assertNotNull(search.getActivity());
    }

    @Test
    public void twoPickedProgrammesStartTheMultiScreenPlayer() throws Exception {
        // The picked programmes are the multi-screen play list; OK opens the multi-screen player.
        String[][] films = {{"vod001", "The Long Road"}, {"vod002", "Sea Stories"}};
        for (String[] film : films) {
            ChannelDetail detail = new ChannelDetail();
            detail.setContentCode(film[0]);
            detail.setContentName(film[1]);
            search.onItemSelected(detail);
        }
        // The selected programmes end up in MultiPlayManager's play list, in the order they were
        // selected.
        List<DetailBean> playList = MultiPlayManager.getInstance().getPlayList();
        assertEquals(2, playList.size());
        // The second entry's summary holds the content code of the second selection.
        assertEquals("vod002", playList.get(1).getSummary());
        pages.driver.waitMs(600);
        new SearchMultiPlayListener(search).onClick(null);
        // Robolectric's shadow records the intent of the activity the host asked to start, which
        // is expected to name MultiPlayActivity.
        Intent started = shadowOf(pages.controller.get()).getNextStartedActivity();
        assertNotNull("the multi-screen player opens", started);
        assertEquals(MultiPlayActivity.class.getName(), started.getComponent().getClassName());
        assertTrue("the search page closes", pages.controller.get().isFinishing());
    }
}
