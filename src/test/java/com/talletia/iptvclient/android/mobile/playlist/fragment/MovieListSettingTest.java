/*
 * Robolectric tests of the movie-list pages: the grid of the user's lists, the sort page and the
 * list settings page, each run against the driver's `EpgServer` with a logged-in user. `logIn`
 * seeds the server with two lists, "Kids" holding two programmes and "Later" holding none, and
 * then builds the host activity. Each test adds one fragment to that activity and waits for it to
 * load the two lists. It then drives the fragment and checks both what it shows and the
 * Uri-encoded list data the server holds for alice under key "6".
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.ahmobile.epgserver.EpgServer;
import com.google.gson.JsonObject;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.eventbus.EventBusMessage;
import com.talletia.iptvclient.start.AppDriver;
import com.video.androidsdk.login.SDKLoginMgr;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My movie lists (a new list joins the grid), the sort page (the open list follows it) and the list settings (delete one). */
@RunWith(RobolectricTestRunner.class)
public class MovieListSettingTest {
    private final AppDriver driver = new AppDriver();
    /**
     * Stays null until `logIn` builds the activity, so `tearDown` can tell whether there is an
     * activity to take down.
     */
    private ActivityController<SupportActivity> host;

    @After
    public void tearDown() {
        // A test that fails before `logIn` reaches `setup` leaves `host` null, and only the driver
        // then needs stopping.
        if (host != null) {
            host.pause().stop().destroy();
        }
        driver.stop();
    }

    /**
     * Logs alice in through the SDK, seeds her stored lists and starts the host activity. It
     * returns her server record, which the tests read afterwards to see what the app saved.
     */
    private JsonObject logIn() throws Exception {
        // Logging out first makes every test start its own login instead of reusing one left by an
        // earlier test.
        SDKLoginMgr.getInstance().logout(null);
        EpgServer server = driver.server();
        // A one-element array lets the login callback store its return code, since a lambda can
        // only capture effectively final locals.
        final String[] code = {null};
        SDKLoginMgr.getInstance().startLogin("alice", "alice123", (returnCode, errorMsg) -> code[0] = returnCode);
        // Polls at most 100 times at 50 ms, about 5 seconds, and stops as soon as the callback has
        // set a code.
        for (int i = 0; i < 100 && code[0] == null; i++) {
            driver.waitMs(50);
        }
        assertEquals("0", code[0]);
        JsonObject alice = server.find("users", "userid", "alice");
        JsonObject store = new JsonObject();
        // The stored value is Uri-encoded JSON holding two lists in order: "Kids" with programmes
        // vod001 "A" and vod002 "B", then "Later" whose data is an empty string.
        store.addProperty("6", Uri.encode("[{\"listName\":\"Kids\",\"data\":[{\"programcode\":\"vod001\",\"programname\":\"A\",\"normalposter\":\"\"},"
                + "{\"programcode\":\"vod002\",\"programname\":\"B\",\"normalposter\":\"\"}]},"
                + "{\"listName\":\"Later\",\"data\":\"\"}]"));
        alice.add("upsdata", store);
        // The activity is built only after seeding, so pages added to it read the seeded lists.
        host = Robolectric.buildActivity(SupportActivity.class).setup();
        return alice;
    }

    @Test
    public void aNewListJoinsTheGrid() throws Exception {
        JsonObject alice = logIn();
        PlayingFileFragment lists = new PlayingFileFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, lists).commitNow();
        // Two cells, one for each seeded list, show that the grid has loaded before the new list
        // is made.
        driver.waitUntil(() -> lists.gridView.getAdapter().getCount() == 2);
        assertEquals(2, lists.gridView.getAdapter().getCount());

        lists.showNewListPopup();
        lists.nameEditText.setText("Sunday");
        lists.createNewList();
        // The test waits on both the grid and the server, because the new cell can appear before
        // the save reaches the server, or the other way round.
        driver.waitUntil(() -> lists.gridView.getAdapter().getCount() == 3
                && Uri.decode(alice.getAsJsonObject("upsdata").get("6").getAsString()).contains("Sunday"));
        assertEquals(3, lists.gridView.getAdapter().getCount());
        assertTrue(Uri.decode(alice.getAsJsonObject("upsdata").get("6").getAsString()).contains("Sunday"));
    }

    @Test
    public void aNewListNamedLikeAnOldOneKeepsItsProgrammes() throws Exception {
        JsonObject alice = logIn();
        EpgServer server = driver.server();
        PlayingFileFragment lists = new PlayingFileFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, lists).commitNow();
        driver.waitUntil(() -> lists.gridView.getAdapter().getCount() == 2);

        lists.showNewListPopup();
        lists.nameEditText.setText("Kids");
        lists.createNewList();
        // the save's answer reads the lists again
        driver.waitUntil(() -> server.requests().lastIndexOf("POST /getuserdata") > server.requests().indexOf("POST /setuserdata")
                && server.requests().contains("POST /setuserdata"));
        // The wait's `contains` check is needed because `indexOf` gives -1 when no save was sent,
        // and then any getuserdata index would pass the comparison. A new list named "Kids" must
        // not lose vod001 or vod002 from the existing "Kids" list.
        String saved = Uri.decode(alice.getAsJsonObject("upsdata").get("6").getAsString());
        assertTrue(saved, saved.contains("vod001") && saved.contains("vod002"));
    }

    /** A list made while a pull to refresh is pending is saved with the lists already there. */
    @Test
    public void aNewListMadeWhileTheListsReloadKeepsTheOthers() throws Exception {
        JsonObject alice = logIn();
        PlayingFileFragment lists = new PlayingFileFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, lists).commitNow();
        driver.waitUntil(() -> lists.gridView.getAdapter().getCount() == 2);

        lists.showNewListPopup();
        lists.nameEditText.setText("Sunday");
        // The refresh is fired between typing the name and creating the list, so the save runs
        // while the reload is still pending.
        new PlayingFileRefreshListener(lists).onRefresh(lists.refreshLayout);
        lists.createNewList();
        driver.waitUntil(() -> Uri.decode(alice.getAsJsonObject("upsdata").get("6").getAsString()).contains("Sunday"));
        String saved = Uri.decode(alice.getAsJsonObject("upsdata").get("6").getAsString());
        // All three names must be in the saved data: the two seeded lists plus "Sunday".
        assertTrue(saved, saved.contains("Sunday") && saved.contains("Kids") && saved.contains("Later"));
    }

    /** The "playingsort" page drags a row and saves the new order on close; the open list reads it again. */
    @Test
    public void sortsAList() throws Exception {
        JsonObject alice = logIn();
        PlayingListFragment list = new PlayingListFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        Bundle open = new Bundle();
        // Index 0 with name "Kids" matches the first seeded list, whose first programme is "A".
        open.putInt("index", 0);
        open.putString("name", "Kids");
        EventBus.getDefault().post(new EventBusMessage.ListSwitchEvent(open));
        driver.waitUntil(() -> "A".equals(list.currentList.get(0).getProgramname()));
        assertEquals("A", list.currentList.get(0).getProgramname());

        PlayingSortFragment sort = new PlayingSortFragment();
        // The sort page gets the same bundle, so it opens the same "Kids" list with its two
        // programmes.
        sort.setArguments(open);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, sort).commitNow();
        driver.waitUntil(() -> sort.adapter.getCount() == 2);
        assertEquals(2, sort.adapter.getCount());
        // Only checks that the adapter allows rows 0 and 1 to trade places; the expected new order
        // is checked after `close`.
        assertTrue(sort.adapter.canSwap(0, 1));
        sort.close();
        // After `close`, the open list shown by `list` is expected to read the lists again and put
        // "B" first.
        driver.waitUntil(() -> "B".equals(list.currentList.get(0).getProgramname()));
        String saved = Uri.decode(alice.getAsJsonObject("upsdata").get("6").getAsString());
        // In the saved text vod002 must come before vod001, the reverse of the seeded order.
        assertTrue(saved, saved.indexOf("vod002") < saved.indexOf("vod001"));
        // Closing the sort page is expected to finish the host activity as well.
        assertTrue(host.get().isFinishing());
        assertEquals("B", list.currentList.get(0).getProgramname());
    }

    @Test
    public void deletesAList() throws Exception {
        JsonObject alice = logIn();
        EpgServer server = driver.server();

        PlayingFileSettingFragment setting = new PlayingFileSettingFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, setting).commitNow();
        driver.waitUntil(() -> setting.adapter.getCount() == 2);
        assertEquals(2, setting.adapter.getCount());

        // Row 0 is "Kids", the first seeded list, so its delete icon removes that list.
        View row = setting.adapter.getView(0, null, setting.listView);
        row.findViewById(R.id.iv_delete_movie_file_setting).performClick();
        // the server has the list saved without Kids (an earlier save of the run may be listed already)
        driver.waitUntil(() -> setting.dataMap.size() == 1
                && !Uri.decode(alice.getAsJsonObject("upsdata").get("6").getAsString()).contains("Kids"));
        // One entry is left in `dataMap`, and the saved data keeps "Later" but drops "Kids".
        assertEquals(1, setting.dataMap.size());
        String saved = Uri.decode(alice.getAsJsonObject("upsdata").get("6").getAsString());
        assertTrue(saved, saved.contains("Later") && !saved.contains("Kids"));
        // A save request must have been sent; the earlier wait already checked its content.
        assertTrue(server.requests().contains("POST /setuserdata"));
    }
}
