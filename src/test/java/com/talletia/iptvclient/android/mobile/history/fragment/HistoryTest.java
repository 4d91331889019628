/*
 * Seeds two kinds of history: a TV record in the local WatchHistoryDao for the logged-in user, and
 * a VOD bookmark on the server with breakpoint 30. It then opens the history host page and checks
 * that both tabs have items. The VOD tab is emptied through edit mode, select all and
 * DeleteConfirmListener, and the server's bookmarks are checked. Last, the test registers itself
 * on the default EventBus so onEvent collects the ChannelSelectEvent that clearHistory("ch002") is
 * asserted to produce, and tearDown unregisters it.
 */
package com.talletia.iptvclient.android.mobile.history.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;
import com.talletia.iptvclient.android.mobile.search.LibraryData;
import com.talletia.iptvclient.android.mobile.search.LibraryPages;
import com.talletia.iptvclient.android.mobile.tv.history.WatchHistoryDao;
import com.talletia.iptvclient.android.mobile.tv.history.WatchHistoryItem;
import com.video.androidsdk.login.SDKLoginMgr;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Viewing history (HostActivity type "history"): VOD and TV tabs, play from TV history, delete. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private final LibraryPages pages = new LibraryPages();
    /**
     * Filled by onEvent and expected to hold exactly one event at the end.
     */
    private final List<ChannelSelectEvent> selected = new ArrayList<ChannelSelectEvent>();

    @After
    public void tearDown() {
        // Registration happens only partway through the test, so an earlier failure leaves nothing
        // to unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        pages.close();
    }

    @Subscribe
    public void onEvent(ChannelSelectEvent event) {
        selected.add(event);
    }

    @Test
    public void tabsPlayAndDelete() throws Exception {
        pages.logIn();
        String user = SDKLoginMgr.getInstance().getUserID();
        // The record carries the current user's id and a last time of now, so the TV tab lists it
        // for this login.
        WatchHistoryItem item = new WatchHistoryItem(user, "ch002", "tv_all");
        item.setLastTime(System.currentTimeMillis());
        WatchHistoryDao.getInstance().insert(item);
        LibraryData.add(pages.driver.server(), "bookmarks", "vod001", "breakpoint", "30");
        Fragment page = pages.open("history", null);
        assertTrue(page instanceof HistoryFragment);
        HistoryFragment history = (HistoryFragment) page;
        assertTrue(history.vodFragment.hasHistoryItems());
        assertTrue(history.tvFragment.hasHistoryItems());

        // Edit mode, all VOD records marked, confirmed: they are deleted on the server.
        history.toggleEditMode();
        history.vodFragment.setAllEditMode(true);
        // Only one bookmark was seeded, so select all gives a count of one.
        assertEquals(1, history.getSelectedCount());
        // The confirm listener is built and confirmed directly, without showing a dialog.
        new DeleteConfirmListener(history).onConfirm();
        pages.driver.waitUntil(() -> LibraryData.codes(pages.driver.server(), "bookmarks").isEmpty() && !history.vodFragment.hasHistoryItems());
        assertTrue(LibraryData.codes(pages.driver.server(), "bookmarks").isEmpty());
        assertTrue(!history.vodFragment.hasHistoryItems());

        // A watched channel plays on the TV tab.
        EventBus.getDefault().register(this);
        history.clearHistory("ch002");
        assertEquals(1, selected.size());
    }
}
