/*
 * Tests the page of last watched channels. One watch-history entry is written for the logged-in
 * user, and the page is opened in a HostActivity built with the "bookmark" fragment type. The test
 * waits for the programme list request and for the row to show its channel, programme and time
 * slot. Tapping the row must post a ChannelSelectEvent, which this test receives as a subscriber
 * on the default EventBus, and must finish the host. The default time zone is moved off UTC for
 * each test and put back afterwards, so the shown times are checked in local time.
 */
package com.talletia.iptvclient.android.mobile.tvhistory.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.tv.TvTestSupport;
import com.talletia.iptvclient.android.mobile.tv.history.WatchHistoryDao;
import com.talletia.iptvclient.android.mobile.tv.history.WatchHistoryItem;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.login.SDKLoginMgr;

import java.time.LocalTime;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Last watched channels ("bookmark" page when isShowLastWatch is 1): listed, then played. */
@RunWith(RobolectricTestRunner.class)
public class LastWatchFragmentTest {
    private final TvTestSupport t = new TvTestSupport();
    /**
     * Built inside the test; stays null if the test fails before that point, which tearDown checks
     * for.
     */
    private ActivityController<HostActivity> host;
    /**
     * Set by on() when the row's tap posts an event; EventBus's default posting mode delivers on
     * the posting thread, so it is set by the time performClick returns.
     */
    private ChannelSelectEvent selected;

    @Subscribe
    public void on(ChannelSelectEvent event) {
        selected = event;
    }

    /**
     * Captured when the instance is created, before setUp changes the default, so tearDown can
     * restore the zone the run started with.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // With a 5:30 offset, a slot worked out in UTC would not fall on the 00:00 or 12:00 bounds
        // expected below.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")); // a clock off UTC by 5:30
        t.reset();
        t.startMain();
        t.login("alice", "alice123");
        // Registered after the login, so only events from the test's own steps reach on().
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistered first, so nothing posted while the host and the support object shut down
        // reaches this instance.
        EventBus.getDefault().unregister(this);
        if (host != null) {
            host.pause().stop().destroy();
        }
        t.stop();
        TimeZone.setDefault(zone);
    }

    @Test
    public void watchedChannelIsListedWithItsProgrammeAndPlaysOnTap() throws Exception {
        String user = SDKLoginMgr.getInstance().getUserID();
        for (WatchHistoryItem old : WatchHistoryDao.getInstance().<WatchHistoryItem>queryHistory(user)) {
            WatchHistoryDao.getInstance().delete(user, old.getChannelCode()); // left by another test's plays (the DAO is a singleton)
        }
        // A single entry for Movie Plus (ch002), so the list must hold exactly one row.
        WatchHistoryDao.getInstance().insert(new WatchHistoryItem(user, "ch002", "tv_all"));
        ConfigMgr.writeProperties("isShowLastWatch", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class);
        intent.putExtra("fragmenttype", "bookmark");
        // setup() takes the activity through create, start and resume, which starts the page's
        // loading.
        host = Robolectric.buildActivity(HostActivity.class, intent).setup();
        assertTrue(t.waitForRequest("sdk_getprevuelist.jsp"));
        ListView list = (ListView) host.get().findViewById(R.id.last_watch_list);
        // Waits for one row whose programme text is no longer empty; each read builds the row
        // fresh from the adapter.
        t.driver.waitUntil(() -> list.getAdapter().getCount() == 1 && ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_programme)).getText().length() > 0);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Movie Plus", ((TextView) row.findViewById(R.id.tv_channel)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_programme)).getText().length() > 0);
        // The slot follows the local hour: at 09:15 the row must read "00:00-12:00", at 15:00
        // "12:00-00:00".
        assertEquals("as the guide: local time", LocalTime.now().getHour() < 12 ? "00:00-12:00" : "12:00-00:00",
                ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        // The tap must post the channel as a selection and close the page.
        row.findViewById(R.id.rl_content).performClick();
        assertEquals("ch002", selected.getChannelCode());
        assertTrue(host.get().isFinishing());
    }
}
