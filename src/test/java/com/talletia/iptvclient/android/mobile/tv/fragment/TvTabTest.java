/*
 * These Robolectric tests drive the phone's TV tab through a TvTestSupport object. Each test gets
 * freshly reset state and a running main screen, opens the tab and waits for the channel list. It
 * then taps the first channel and checks what followed: the requests the server saw, the player,
 * the guide pages, favourites, reminders, blackout or sharing. Loading is asynchronous, so results
 * are awaited either by loops of up to 60 waits of 50 ms (about 3 s) or by driver.waitUntil. Tests
 * that need a different schedule edit the server's JSON data before the tab is opened, so the
 * client's first load already reads the edit.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.google.gson.JsonArray;
import com.ahmobile.epgserver.EpgServer;
import com.google.gson.JsonObject;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;
import com.talletia.iptvclient.android.common.function.session.FeatureConfig;
import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.mobile.share.popup.SharePopupWindow;
import com.talletia.iptvclient.android.mobile.tv.TvTestSupport;
import com.talletia.iptvclient.android.mobile.tv.adapter.channel.LiveTvChannelAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import skin.loader.base.core.manager.ThemeManager;

/** The TV tab of a phone, reached from the main screen's bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class TvTabTest {
    /**
     * Holds the activity, its controller, the driver and the server that every helper and test
     * here reaches through one object.
     */
    private final TvTestSupport t = new TvTestSupport();

    @Before
    public void setUp() throws Exception {
        // State is reset before startMain, so the main screen starts from the cleared state rather
        // than from what an earlier test left.
        t.reset();
        t.startMain();
    }

    @After
    public void tearDown() {
        t.stop();
    }

    private LiveTVFragment channelList(TvMainFragment tv) {
        // The channel list is the child fragment in the fl_channel container of the TV fragment;
        // the cast throws if another fragment type sits there.
        return (LiveTVFragment) tv.getChildFragmentManager().findFragmentById(R.id.fl_channel);
    }

    private static View row(RecyclerView list, int position, int id) {
        // Only rows the RecyclerView has laid out have a view holder, so the assertion fails for a
        // row that was never bound, for example on a list that was not measured.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        // An id of 0 selects the whole row view instead of a child inside it.
        return id == 0 ? holder.itemView : holder.itemView.findViewById(id);
    }

    /** Opens the TV tab and taps the first channel of the list. */
    private LiveTVFragment playFirstChannel(TvMainFragment tv) throws Exception {
        LiveTVFragment list = channelList(tv);
        RecyclerView channels = (RecyclerView) list.getView().findViewById(R.id.livetv_channel_list);
        // Polls at most 60 × 50 ms = 3 s for the adapter to receive channels; if none arrive, the
        // loop ends and the count assertion reports it.
        for (int i = 0; i < 60 && channels.getAdapter().getItemCount() == 0; i++) {
            t.driver.waitMs(50);
        }
        // Exactly three rows are required, so a channel listed twice or a missing channel fails
        // here.
        assertEquals("each of the three channels listed once", 3, channels.getAdapter().getItemCount());
        row(channels, 0, R.id.rl_channel_item).performClick();
        // A short pause lets the tap's channel switch start before callers look at the fragment.
        t.driver.waitMs(100);
        return list;
    }

    private PageRefreshable loadedPage(LiveTVFragment list, int index) throws Exception {
        // Pages are indexed by day of the pager, the same index that setCurrentItem and
        // selectedIndex use.
        PageRefreshable page = list.pages.get(index);
        // its rows take taps once it has its programmes and MainActivity's click block after the tab switch (500 ms) is over
        t.driver.waitUntil(() -> !page.prevueList.isEmpty() && !t.activity.isClickBlocked());
        // The two conditions are asserted again after the wait, so a timeout names the one that
        // did not hold.
        assertFalse("programmes of day " + index, page.prevueList.isEmpty());
        assertFalse("rows take taps", t.activity.isClickBlocked());
        return page;
    }

    /** The dark style paints the rows that are not selected in its own background colour. */
    @Test
    public void darkChannelListPaintsUnselectedRowsDark() throws Exception {
        // The adapter is built directly from a copy of the cached channels, without the fragment,
        // to check only how a row is painted.
        LiveTvChannelAdapter adapter = new LiveTvChannelAdapter(t.activity,
                new java.util.ArrayList<>(ChannelCache.getInstance().getChannels()), 1, false);
        // A bare FrameLayout is the parent for inflation; the holder is then bound to position 1
        // and its background is compared with the theme's dark colour (the cast requires a plain
        // ColorDrawable).
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new android.widget.FrameLayout(t.activity), 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(ThemeManager.getInstance().getColor(R.color.multiplayer_theme_bg_dark),
                ((android.graphics.drawable.ColorDrawable) row.itemView.findViewById(R.id.rl_channel_item).getBackground()).getColor());
    }

    @Test
    public void tappedChannelIsLoadedAndPlayed() throws Exception {
        TvMainFragment tv = (TvMainFragment) t.openTvTab();
        LiveTVFragment list = playFirstChannel(tv);
        // The tap must lead first to the channel detail request and then to the request for the
        // programme now on air.
        assertTrue(t.waitForRequest("sdk_getchanneldetailwithurl.jsp"));
        assertTrue(t.waitForRequest("sdk_getcurrentprevue.jsp"));
        // Waits until three things hold: the static lastChannelCode matches the tapped channel,
        // play URLs have arrived in channelList, and a player controller exists.
        t.driver.waitUntil(() -> list.getCurrentChannel().getChannelcode().equals(TvMainFragment.lastChannelCode)
                && !tv.channelList.isEmpty() && tv.getPlayerController() != null);
        assertEquals(list.getCurrentChannel().getChannelcode(), TvMainFragment.lastChannelCode);
        assertFalse("play URLs loaded", tv.channelList.isEmpty());
        assertNotNull("player started", tv.getPlayerController());
    }

    @Test
    public void fullScreenListNamesEachChannelsOwnProgramme() throws Exception {
        synchronized (t.server().data()) { // News One on air at any hour, nothing on Movie Plus, Kids Fun's Cartoons all day
            JsonObject programmes = t.server().data().getAsJsonObject("programmes");
            // The night programme gives News One something on air between 00:00 and 06:00, so the
            // expected list holds at any hour the test runs.
            programmes.getAsJsonArray("ch001").add(EpgServer.gson().fromJson(
                    "{prevuecode:'ch001_night',prevuename:'Night News',start:'00:00',end:'06:00'}", JsonObject.class));
            // Replacing the array with an empty one leaves Movie Plus with no programme, so its
            // row shows only number and name.
            programmes.add("ch002", new JsonArray());
        }
        TvMainFragment tv = (TvMainFragment) t.openTvTab();
        playFirstChannel(tv);
        // Full screen shows the player's own channel list, whose rows are read below.
        tv.playerFragment.getView().findViewById(R.id.player_full_screen).performClick();
        ListView rows = (ListView) tv.playerFragment.getView().findViewById(R.id.player_channel_list);
        String listed = rowText(rows, 1); // as the channel list named it before the change
        // Row 1 is first read as the channel list named it; polling for up to 3 s until that text
        // changes waits for the rows to be refreshed with programme names.
        for (int i = 0; i < 60 && rowText(rows, 1).equals(listed); i++) {
            t.driver.waitMs(50);
        }
        // Rows read as number, two spaces, name, and two spaces plus programme only when one is on
        // air, so "2  Movie Plus" has no tail and Kids Fun ends in "  Cartoons".
        assertEquals("2  Movie Plus", rowText(rows, 1));
        assertEquals("3  Kids Fun  Cartoons", rowText(rows, 2));
    }

    @Test
    public void tvTabClosedWithThePlayerPausedTakesNoMoreEvents() throws Exception {
        TvMainFragment tv = (TvMainFragment) t.openTvTab();
        playFirstChannel(tv);
        tv.playerFragment.pausePlayback();
        // Drives the activity through pause, stop and destroy while playback is paused, then drops
        // the controller that belonged to the destroyed activity.
        t.controller.pause().stop().destroy();
        t.controller = null;
        // After the activity is destroyed, the TV fragment must no longer be subscribed on the
        // default bus.
        assertFalse(EventBus.getDefault().isRegistered(tv));
    }

    private static String rowText(ListView rows, int position) {
        // Builds the row fresh with a null convertView, so the text comes from the adapter's
        // current data rather than from a row on screen.
        return ((TextView) rows.getAdapter().getView(position, null, rows)).getText().toString();
    }

    @Test
    public void favouriteChannelIsKeptAndListedInItsColumn() throws Exception {
        // Favourites belong to an account, so the test logs in first.
        t.login("alice", "alice123");
        TvMainFragment tv = (TvMainFragment) t.openTvTab();
        LiveTVFragment list = playFirstChannel(tv);
        // The code is taken before the tap so that the server list and the flag can be matched
        // against it.
        String code = list.getCurrentChannel().getChannelcode();
        list.getView().findViewById(R.id.livetv_favorite).performClick();
        assertTrue(t.waitForRequest("sdk_addfavorite.jsp"));
        // Waits for both ends: the user's favourites on the server mention the code, and the
        // client's channel object carries isfavourite "1".
        t.driver.waitUntil(() -> t.userList("alice", "favorites").toString().contains(code)
                && "1".equals(list.getCurrentChannel().getIsfavourite()));
        assertTrue(t.userList("alice", "favorites").toString().contains(code));
        assertEquals("1", list.getCurrentChannel().getIsfavourite());
    }

    @Test
    public void guideShowsTheDayAndPastProgrammesPlayAsCatchUp() throws Exception {
        t.login("alice", "alice123");
        TvMainFragment tv = (TvMainFragment) t.openTvTab();
        LiveTVFragment list = playFirstChannel(tv);
        // The page one before the selected one: the pager is moved there and refreshed explicitly
        // so that its programmes load.
        int day = list.selectedIndex - 1;
        list.dateViewPager.setCurrentItem(day);
        list.pages.get(day).refresh();
        PageRefreshable yesterday = loadedPage(list, day);
        RecyclerView rows = (RecyclerView) yesterday.findViewById(R.id.tv_schedule_list);
        // An exact 800 × 1200 measure and layout make the RecyclerView bind its rows; without
        // them, row() would find no holder for position 0.
        yesterday.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        yesterday.layout(0, 0, 800, 1200);
        row(rows, 0, 0).performClick();
        // Tapping a past programme asks for that programme's detail with a URL, the request
        // catch-up playback starts from.
        assertTrue("catch-up detail asked", t.waitForRequest("sdk_getprevuedetailwithurl.jsp"));
    }

    @Test
    public void firstDayOfTheGuideIsShownWhenSwipedTo() throws Exception {
        TvMainFragment tv = (TvMainFragment) t.openTvTab();
        LiveTVFragment list = playFirstChannel(tv);
        // Swiping to page 0 must update selectedDate at once; it is asserted without any wait.
        list.dateViewPager.setCurrentItem(0);
        assertEquals(list.weekDates.get(0), list.selectedDate);
        // No refresh is called here, so the page must load its programmes by being shown.
        loadedPage(list, 0);
    }

    @Test
    public void bellBooksAReminderOnTheServerAndSetsTheAlarm() throws Exception {
        t.login("alice", "alice123");
        TvMainFragment tv = (TvMainFragment) t.openTvTab();
        LiveTVFragment list = playFirstChannel(tv);
        // The page after the selected one; refresh loads its programmes and loadedPage waits for
        // them and for the click block to end.
        PageRefreshable tomorrow = list.pages.get(list.selectedIndex + 1);
        tomorrow.refresh();
        tomorrow = loadedPage(list, list.selectedIndex + 1);
        tomorrow.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        tomorrow.layout(0, 0, 800, 1200);
        RecyclerView rows = (RecyclerView) tomorrow.findViewById(R.id.tv_schedule_list);
        // Row 0's bell is tapped, so the reminder concerns the first programme of that day.
        row(rows, 0, R.id.schedule_reminder).performClick();
        assertTrue(t.waitForRequest("tvreminder.jsp"));
        // peekNextScheduledAlarm leaves the alarm in place, unlike getNextScheduledAlarm in the
        // final assertion.
        t.driver.waitUntil(() -> t.userList("alice", "tvreminders").size() == 1 && shadowOf((AlarmManager) RuntimeEnvironment
                .getApplication().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm() != null);
        JsonArray reminders = t.userList("alice", "tvreminders");
        assertEquals(1, reminders.size());
        // The server's reminder must name the tapped programme by its prevuecode under
        // contentcode.
        assertEquals(tomorrow.prevueList.get(0).getPrevuecode(),
                reminders.get(0).getAsJsonObject().get("contentcode").getAsString());
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertNotNull("alarm set", shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void blackedOutChannelShowsWhyWhileANormalOnePlays() throws Exception {
        // Blackout checks run only with IsSupportBlackout on, and FeatureConfig is initialised
        // again so that it reads the new value.
        ConfigMgr.writeProperties("IsSupportBlackout", "1");
        FeatureConfig.getInstance().init(t.activity);
        try {
            TvMainFragment tv = (TvMainFragment) t.openTvTab();
            playFirstChannel(tv); // News One: no blackout in the stand-in's data
            assertTrue(t.waitForRequest("blackoutcheck.jsp"));
            // Polls up to 3 s for playback of the channel that is not blacked out.
            for (int i = 0; i < 60 && !tv.playerFragment.isPlaybackStarted(); i++) {
                t.driver.waitMs(50);
            }
            assertTrue("not blacked out: plays", tv.playerFragment.isPlaybackStarted());
            TextView blackout = (TextView) tv.playerFragment.getView().findViewById(R.id.player_blackout);
            // Posting the selection event switches channel the same way a selection elsewhere
            // does.
            EventBus.getDefault().post(new ChannelSelectEvent("ch003")); // Kids Fun: blacked out all day
            // Polls up to 3 s for the blackout notice to become visible.
            for (int i = 0; i < 60 && blackout.getVisibility() != View.VISIBLE; i++) {
                t.driver.waitMs(50);
            }
            assertEquals("Match blacked out in your area", blackout.getText().toString());
            assertFalse("blacked out: stopped", tv.playerFragment.isPlaybackStarted());
        } finally {
            // Runs even when an assertion fails, writing the flag back to 0 and initialising
            // FeatureConfig again.
            ConfigMgr.writeProperties("IsSupportBlackout", "0");
            FeatureConfig.getInstance().init(t.activity);
        }
    }

    @Test
    public void shareOffersClipLengthThenTheShareSheet() throws Exception {
        synchronized (t.server().data()) { // a programme on air at any hour (News One has none from 00:00 to 06:00)
            t.server().data().getAsJsonObject("programmes").getAsJsonArray("ch001").add(EpgServer.gson().fromJson(
                    "{prevuecode:'ch001_night',prevuename:'Night News',start:'00:00',end:'06:00'}", JsonObject.class));
        }
        TvMainFragment tv = (TvMainFragment) t.openTvTab();
        LiveTVFragment list = playFirstChannel(tv);
        // currentPrevue is set once the programme on air has loaded; sharing needs one, so this
        // waits up to 3 s for it.
        for (int i = 0; i < 60 && list.currentPrevue == null; i++) {
            t.driver.waitMs(50);
        }
        assertNotNull("programme on air", list.currentPrevue);
        list.getView().findViewById(R.id.livetv_share).performClick();
        // The first popup offers clip lengths, and Robolectric's application shadow returns the
        // latest popup shown.
        PopupWindow duration = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(duration.isShowing());
        View content = duration.getContentView();
        // The half-minute option's id is looked up by name in the app package at run time.
        content.findViewById(content.getResources().getIdentifier("ll_recordtime_half_minute", "id",
                content.getContext().getPackageName())).performClick();
        // Choosing a length replaces the latest popup with the share sheet, which is awaited by
        // its type.
        t.driver.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof SharePopupWindow);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share instanceof SharePopupWindow);
        assertTrue(share.isShowing());
    }
}
