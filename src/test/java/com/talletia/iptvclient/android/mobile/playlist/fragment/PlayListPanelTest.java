/*
 * Robolectric tests of the play list panel that opens over the movie-list player in
 * `PlayDetailFragment`. Each test logs alice in through the SDK and seeds her stored lists on the
 * driver's `EpgServer`. It then posts a `PlayProgramEvent` naming a list index and a row position,
 * and opens the panel from the detail page's list button. The panel is looked up by the tag
 * "FullScreenPlayList" in the detail fragment's child fragment manager. The tests then play
 * another row, or delete one, and check the title or the panel's position.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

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

/** The play list panel over the movie list's player: the list's programmes, a tap plays another. */
@RunWith(RobolectricTestRunner.class)
public class PlayListPanelTest {
    private final AppDriver driver = new AppDriver();
    /**
     * Null until a test builds the activity; `tearDown` only takes it down when it is set.
     */
    private ActivityController<SupportActivity> host;

    @After
    public void tearDown() {
        if (host != null) {
            host.pause().stop().destroy();
        }
        driver.stop();
    }

    @Test
    public void panelListsTheProgrammesAndPlaysTheTappedOne() throws Exception {
        SDKLoginMgr.getInstance().logout(null);
        EpgServer server = driver.server();
        // The one-element array lets the login callback lambda hand back its return code.
        final String[] code = {null};
        SDKLoginMgr.getInstance().startLogin("alice", "alice123", (returnCode, errorMsg) -> code[0] = returnCode);
        // Polls up to 100 times at 50 ms, roughly 5 seconds, and stops once a code has arrived.
        for (int i = 0; i < 100 && code[0] == null; i++) {
            driver.waitMs(50);
        }
        assertEquals("0", code[0]);
        JsonObject store = new JsonObject();
        // "Later" comes first here, so "Kids", the list with programmes, sits at index 1.
        store.addProperty("6", Uri.encode("[{\"listName\":\"Later\",\"data\":\"\"},{\"listName\":\"Kids\",\"data\":["
                + "{\"programcode\":\"vod001\",\"programname\":\"The Long Road\",\"normalposter\":\"\"},"
                + "{\"programcode\":\"vod002\",\"programname\":\"Sea Stories\",\"normalposter\":\"\"}]}]"));
        server.find("users", "userid", "alice").add("upsdata", store);

        host = Robolectric.buildActivity(SupportActivity.class).setup();
        PlayDetailFragment detail = new PlayDetailFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).commitNow();
        Bundle play = new Bundle();
        play.putString("programcode", "vod001");
        // Index 1 selects "Kids", and position 0 is vod001 "The Long Road", the first row.
        play.putInt("index", 1);
        play.putInt("position", 0);
        EventBus.getDefault().post(new EventBusMessage.PlayProgramEvent(play));
        // A fixed 1.5 second pause gives the detail page time to load the programme before its
        // list button is tapped.
        driver.waitMs(1500);

        detail.getView().findViewById(R.id.tv_list_play_detail).performClick();
        // The panel is a child of the detail fragment, so it is looked up through
        // `getChildFragmentManager` rather than the activity's manager.
        driver.waitUntil(() -> ((FullScreenPlayListFragment) detail.getChildFragmentManager().findFragmentByTag("FullScreenPlayList"))
                .programList.size() == 2);
        FullScreenPlayListFragment panel = (FullScreenPlayListFragment) detail.getChildFragmentManager().findFragmentByTag("FullScreenPlayList");
        assertNotNull(panel);
        assertEquals(2, panel.programList.size());

        // Position 1 is "Sea Stories"; the detail page's title is expected to change to it.
        new FullScreenPlayListItemClickListener(panel).onItemClick(null, null, 1, 1);
        driver.waitUntil(() -> "Sea Stories".equals(((TextView) detail.getView().findViewById(R.id.tv_title_play_detail)).getText().toString()));
        assertEquals("Sea Stories", ((TextView) detail.getView().findViewById(R.id.tv_title_play_detail)).getText().toString());
    }

    /** Removing a row above the playing one keeps the mark on the programme being played. */
    @Test
    public void removingARowAboveThePlayingOneKeepsItMarked() throws Exception {
        SDKLoginMgr.getInstance().logout(null);
        EpgServer server = driver.server();
        final String[] code = {null};
        SDKLoginMgr.getInstance().startLogin("alice", "alice123", (returnCode, errorMsg) -> code[0] = returnCode);
        // Unlike the first test, this one waits with `waitUntil` for any return code instead of a
        // counted loop.
        driver.waitUntil(() -> code[0] != null);
        assertEquals("0", code[0]);
        JsonObject store = new JsonObject();
        // The row order is now vod002 then vod001, so the programme played below sits in the
        // second row.
        store.addProperty("6", Uri.encode("[{\"listName\":\"Kids\",\"data\":["
                + "{\"programcode\":\"vod002\",\"programname\":\"Sea Stories\",\"normalposter\":\"\"},"
                + "{\"programcode\":\"vod001\",\"programname\":\"The Long Road\",\"normalposter\":\"\"}]}]"));
        server.find("users", "userid", "alice").add("upsdata", store);

        host = Robolectric.buildActivity(SupportActivity.class).setup();
        PlayDetailFragment detail = new PlayDetailFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).commitNow();
        Bundle play = new Bundle();
        play.putString("programcode", "vod001");
        play.putInt("index", 0);
        // Position 1 is vod001 "The Long Road" in list index 0, the only list seeded.
        play.putInt("position", 1);
        EventBus.getDefault().post(new EventBusMessage.PlayProgramEvent(play));
        // Waiting for the title makes sure the programme is playing before the panel opens.
        driver.waitUntil(() -> "The Long Road".equals(((TextView) detail.getView().findViewById(R.id.tv_title_play_detail)).getText().toString()));
        detail.getView().findViewById(R.id.tv_list_play_detail).performClick();
        driver.waitUntil(() -> ((FullScreenPlayListFragment) detail.getChildFragmentManager().findFragmentByTag("FullScreenPlayList"))
                .programList.size() == 2);
        FullScreenPlayListFragment panel = (FullScreenPlayListFragment) detail.getChildFragmentManager().findFragmentByTag("FullScreenPlayList");

        // Row 0 holds vod002, above the playing row; the adapter view is built without a parent
        // only to reach its delete icon.
        panel.adapter.getView(0, null, null).findViewById(R.id.iv_delete_movie_full_screen).performClick();
        // These checks run right after the click with no wait. One row is left, and `position`
        // must drop from 1 to 0 so that it still points at vod001.
        assertEquals(1, panel.programList.size());
        assertEquals(0, panel.position);
        assertEquals("vod001", panel.programList.get(panel.position).getProgramcode());
    }
}
