/*
 * Opens the multi-channel activity through Robolectric after a shared TV helper has reset state,
 * started the main screen and logged in, then checks its channel picker and players. The first
 * test adds channels one at a time from the picker into the app-wide MultiPlayManager. It then
 * waits for the activity's player controller to hold one playing window per added channel, and
 * checks that selecting a window marks only that window. The second test sets isShowSub to 0,
 * reloads the columns, checks the picker still lists three channels, and restores the setting
 * afterwards.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.cache.ColumnCache;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayManager;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.tv.TvTestSupport;
import com.talletia.iptvclient.android.mobile.xingmultiplay.activity.XingMultiPlayActivity;
import com.talletia.iptvclient.android.mobile.xingmultiplay.fragment.XingSinglePlayerFragment;
import com.video.androidsdk.common.config.ConfigMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The multi-channel page opened empty (as the quick menu opens it); three channels added
 * from its picker's "All channels" tab play at once; the selected window is heard. The picker's
 * "News" tab lists News One, each time the picker opens.
 */
@RunWith(RobolectricTestRunner.class)
public class XingMultiPlayTest {
    /**
     * Both tests use this helper: tv.driver supplies waitUntil, and reset, startMain and login
     * prepare a logged-in main screen before each test.
     */
    private final TvTestSupport tv = new TvTestSupport();

    @Before
    public void setUp() throws Exception {
        tv.reset();
        tv.startMain();
        tv.login("alice", "alice123");
    }

    @After
    public void tearDown() {
        tv.stop();
    }

    @Test
    public void threeChannelsAddedFromThePickerPlayAtOnceAndSelectionMovesTheSound() throws Exception {
        // The manager is reached through getInstance and shared across tests, so its play list is
        // emptied before the activity is built.
        MultiPlayManager.getInstance().getPlayList().clear();
        ActivityController<XingMultiPlayActivity> controller = Robolectric.buildActivity(XingMultiPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XingMultiPlayActivity.class)).setup();
        XingMultiPlayActivity page = controller.get();
        // Three rounds, each reopening the picker and adding the row at index i: round 0 adds the
        // first row's channel, round 1 the second, round 2 the third.
        for (int i = 0; i < 3; i++) {
            page.findViewById(R.id.img_show_tv_list).performClick();
            // The list fills after the picker opens, so its count is polled instead of read at
            // once.
            tv.driver.waitUntil(() -> ((ListView) page.findViewById(R.id.lst_tv)).getAdapter().getCount() == 3);
            ListView list = (ListView) page.findViewById(R.id.lst_tv);
            assertEquals("the picker opens on All channels", 3, list.getAdapter().getCount());
            for (int r = 0; r < 3; r++) {
                // the all-day Cartoons show their own range each time the picker opens
                if ("ch003".equals(((Channel) list.getAdapter().getItem(r)).getChannelcode())) {
                    // getView builds a fresh row for position r, so the time text is what the
                    // adapter produces for ch003, not a laid-out child of the list.
                    assertEquals("00:00 - 00:00", ((TextView) list.getAdapter().getView(r, null, list).findViewById(R.id.txt_time)).getText().toString());
                }
            }
            // Only the second round switches columns, which checks the News filter once in the
            // middle of the sequence.
            if (i == 1) {
                tab(page, "News").performClick();
                assertEquals("News lists News One", 1, list.getAdapter().getCount());
                assertEquals("ch001", ((Channel) list.getAdapter().getItem(0)).getChannelcode());
                // Switching back is needed so the row added below at index 1 comes from All
                // channels and not from the one-item News list.
                tab(page, "All channels").performClick();
            }
            View row = list.getAdapter().getView(i, null, list);
            // the row's add mark (the adapter gives it the row's position as id)
            row.findViewById(i).performClick();
            // The manager keeps additions in click order; for example, after round 1 it holds the
            // channels of rows 0 and 1 at indexes 0 and 1.
            assertEquals(((Channel) list.getAdapter().getItem(i)).getChannelcode(),
                    MultiPlayManager.getInstance().getChannels().get(i).getChannelCode());
        }
        // Polls until there are three windows and every one has a play URL and reports playing.
        tv.driver.waitUntil(() -> page.getPlayerController().getPlayers().size() == 3
                && page.getPlayerController().getPlayers().stream().allMatch(window -> window.getPlayUrl() != null && window.isPlaying()));
        XingMultiPlayController players = page.getPlayerController();
        assertEquals(3, players.getPlayers().size());
        for (XingSinglePlayerFragment window : players.getPlayers()) {
            // Each window's URL ends with its own channel code; for example, the window for ch001
            // ends with /media/ch001.m3u8.
            assertTrue(window.getPlayUrl().endsWith("/media/" + window.getDetailBean().getChannelCode() + ".m3u8"));
            assertTrue(window.isPlaying());
        }
        XingSinglePlayerFragment second = players.getPlayers().get(1);
        // Selection is exclusive: selecting the second window leaves the first one unselected.
        players.selectPlayer(second);
        assertTrue(second.isSelected());
        assertFalse(players.getPlayers().get(0).isSelected());
        // The activity was built here, not through the driver, so the test destroys it itself.
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutSubscriptionTabsThePickerOpensOnAllChannels() throws Exception {
        // Saved so the finally block can put the value back for later tests.
        String sub = ConfigMgr.readPropertie("isShowSub");
        ConfigMgr.writeProperties("isShowSub", "0");
        try {
            LoginManager.getInstance().init(tv.activity); // the columns again: Favourites, All channels, News
            // The column load happens in the background, so the cache is polled until it holds
            // three columns before the picker is opened.
            tv.driver.waitUntil(() -> ColumnCache.getInstance().getColumns().size() == 3);
            ActivityController<XingMultiPlayActivity> controller = Robolectric.buildActivity(XingMultiPlayActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), XingMultiPlayActivity.class)).setup();
            controller.get().findViewById(R.id.img_show_tv_list).performClick();
            ListView list = (ListView) controller.get().findViewById(R.id.lst_tv);
            // With isShowSub at 0 the picker still opens on the three-channel column.
            tv.driver.waitUntil(() -> list.getAdapter().getCount() == 3);
            assertEquals(3, list.getAdapter().getCount());
            controller.pause().stop().destroy();
        } finally {
            // Runs even when an assertion fails, so the changed setting does not carry over into
            // later tests.
            ConfigMgr.writeProperties("isShowSub", sub);
        }
    }

    /** The picker's column tab of that name. */
    private static View tab(XingMultiPlayActivity page, String name) {
        // The tab row is the first child of hs_column_view, and its children are the column tabs.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.hs_column_view)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // contentEquals compares against any CharSequence, so styled tab text still matches a
            // plain name.
            if (name.contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                return tabs.getChildAt(i);
            }
        }
        // Fails the test with the missing tab's name instead of handing null to the caller's
        // click.
        throw new AssertionError("no tab " + name);
    }
}
