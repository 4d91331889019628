/*
 * Drives the recordings pages through LibraryPages, with alice logged in to a local EPG server.
 * Tests seed data in one of two ways: through CloudDvrModel, which schedules a programme on the
 * server, or by writing alice's lists directly. Each test then opens a host page by its type, acts
 * on the first row of a RecyclerView, and checks alice's schedules, dvrhistory or npvrs list on
 * the server. count reads those lists under the server's lock, and row lays out a list before
 * taking a child from it. One test sends a timed swipe through touch, which keeps the gesture's
 * step count in the steps field.
 */
package com.talletia.iptvclient.android.mobile.clouddvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.ahmobile.epgserver.EpgServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.CloudDvrModel;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.ScheduleRecordListener;
import com.talletia.iptvclient.android.mobile.search.LibraryPages;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/** Recordings home, scheduling, schedules, recorded programmes, history, network recordings. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {
    private final LibraryPages d = new LibraryPages();

    @Before
    public void setUp() throws Exception {
        d.startLoggedIn();
    }

    @After
    public void tearDown() {
        d.close();
    }

    private static String day(int offset) {
        // offset is in days, so day(1) is tomorrow and day(-1) is yesterday, formatted as yyyyMMdd
        // for building prevue codes.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    private CloudDvrModelTest.Results schedule(String prevue) throws Exception {
        CloudDvrModelTest.Results results = new CloudDvrModelTest.Results();
        new CloudDvrModel().addSchedule(prevue, "ch001", "", results);
        // Waits a fixed 800 ms rather than for a condition, so callers check the results or the
        // server lists afterwards.
        d.driver.waitMs(800);
        return results;
    }

    private int count(String list) {
        synchronized (d.server.data()) {
            JsonObject alice = d.alice();
            // A list that alice does not have counts as 0.
            return alice.has(list) ? alice.getAsJsonArray(list).size() : 0;
        }
    }

    private Fragment page() {
        return ((FragmentActivity) d.driver.current()).getSupportFragmentManager().findFragmentById(R.id.rlayout_host);
    }

    private View row(String listId, int index) {
        RecyclerView list = (RecyclerView) d.driver.find("id:" + listId);
        // A fixed 480 by 800 measure and layout gives the list child views for getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(index);
        assertNotNull("row " + index + " of " + listId, row);
        return row;
    }

    @Test
    public void recordingsHomeOpensTheSchedules() throws Exception {
        d.openHost("recordings", null);
        d.driver.tap("id:recordings_schedules_layout");
        d.driver.waitUntil(() -> "CloudDvrSchedulesFragment".equals(page().getClass().getSimpleName()));
        assertEquals("CloudDvrSchedulesFragment", page().getClass().getSimpleName());
        assertTrue(d.driver.find("id:recording_list_iptv_tab_txt").isShown());
    }

    @Test
    public void scheduleListedAndDeleted() throws Exception {
        CloudDvrModelTest.Results first = schedule("ch001_morning_" + day(1));
        assertEquals(1, first.added.size());
        assertEquals(1, count("schedules"));

        d.openHost("recording_schedules", null);
        assertNotNull(d.driver.find("Morning News"));
        row("recording_list_recycler", 0).findViewById(R.id.recording_schedules_item_delete_rl).performClick();
        d.driver.waitUntil(() -> count("schedules") == 0);
        assertEquals(0, count("schedules"));
    }

    /** One touch event, 10 ms after the one before of the same gesture. */
    private void touch(View list, int action, long down, float x, float y) {
        // A down event resets the count to 0 and each later event adds one, so down, six moves and
        // up run from down to down + 70 ms.
        steps = action == MotionEvent.ACTION_DOWN ? 0 : steps + 1;
        MotionEvent e = MotionEvent.obtain(down, down + 10 * steps, action, x, y, 0);
        list.dispatchTouchEvent(e);
        // Each event from obtain is recycled once it has been dispatched.
        e.recycle();
    }

    private int steps;

    @Test
    public void rowSlidOpenIsDeletedByItsDeleteArea() throws Exception {
        schedule("ch001_morning_" + day(1));
        d.openHost("recording_schedules", null);
        View row = row("recording_list_recycler", 0);
        View list = d.driver.find("id:recording_list_recycler");
        View delete = row.findViewById(R.id.recording_schedules_item_delete_rl);
        // the finger slides the row left by most of its delete area's width
        long down = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, down, 300, y);
        for (int i = 1; i <= 6; i++) {
            // Six equal steps slide the finger left by 0.8 of the delete area's width. With a
            // width of 100 px, x goes 300, 286.7, 273.3 and on to 220.
            touch(list, MotionEvent.ACTION_MOVE, down, 300 - delete.getWidth() * 0.8f * i / 6, y);
        }
        touch(list, MotionEvent.ACTION_UP, down, 300 - delete.getWidth() * 0.8f, y);
        // A positive scrollX on the row's whole layout shows the row stayed slid open after the
        // finger lifted.
        assertTrue(row.findViewById(R.id.recording_schedules_item_whole_ll).getScrollX() > 0);
        // a tap on the delete area where the open row shows it
        int[] at = new int[2];
        int[] origin = new int[2];
        delete.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        down = SystemClock.uptimeMillis();
        // The delete area's window coordinates minus the list's give its position inside the list,
        // where the events are dispatched. The tap lands at the delete area's horizontal centre
        // and the row's mid-height.
        touch(list, MotionEvent.ACTION_DOWN, down, at[0] - origin[0] + delete.getWidth() / 2f, y);
        touch(list, MotionEvent.ACTION_UP, down, at[0] - origin[0] + delete.getWidth() / 2f, y);
        d.driver.waitUntil(() -> count("schedules") == 0);
        assertEquals(0, count("schedules"));
    }

    @Test
    public void recordedProgrammePlaysAndGoesToHistoryWhenDeleted() throws Exception {
        // Yesterday's programme lies in the past, and its schedule is listed on the recording
        // manager page.
        schedule("ch001_morning_" + day(-1));
        d.openHost("recording_manager", null);
        assertNotNull(d.driver.find("Morning News"));
        row("recording_list_recycler", 0).performClick();
        d.driver.waitUntil(() -> "CloudDvrPlayerFragment".equals(page().getClass().getSimpleName()));
        assertEquals("CloudDvrPlayerFragment", page().getClass().getSimpleName());
        // The player page receives the channel's media address as its playurl argument.
        assertTrue(page().getArguments().getString("playurl").endsWith("/media/ch001.m3u8"));
        // Finishing the player and pumping returns to the list, whose first row is deleted next.
        d.driver.current().finish();
        d.driver.pump();

        row("recording_list_recycler", 0).findViewById(R.id.recording_schedules_item_delete_rl).performClick();
        // Deleting a recorded programme moves it from schedules into dvrhistory, which the history
        // page then lists.
        d.driver.waitUntil(() -> count("schedules") == 0 && count("dvrhistory") == 1);
        assertEquals(0, count("schedules"));
        assertEquals(1, count("dvrhistory"));
        d.openHost("recording_history", null);
        assertNotNull(d.driver.find("Morning News"));
    }

    /** Shipped config isNPVR=1: the guide's record button records on the network recorder, Mine opens that list. */
    @Test
    public void guideRecordsOnTheNetworkRecorderAndMineOpensItsList() throws Exception {
        PrevueBean prevue = new PrevueBean();
        prevue.setPrevuecode("ch001_midday_" + day(-1));
        Channel channel = new Channel();
        channel.setChannelcode("ch001");
        CloudDvrModelTest.Results results = new CloudDvrModelTest.Results();
        // onRecord(0) records the first and only programme of the list. It lands in npvrs, and
        // schedules stay empty.
        new ScheduleRecordListener(Collections.singletonList(prevue), channel, new CloudDvrModel(), results).onRecord(0);
        d.driver.waitUntil(() -> results.added.size() == 1 && count("npvrs") == 1);
        assertEquals(1, results.added.size());
        assertEquals(1, count("npvrs"));
        assertEquals(0, count("schedules"));

        d.openHost("recordings", null);
        ActivityNavigator.openRecordings(d.driver.current());
        // openRecordings is checked through the activity it starts, read from the shadow, whose
        // fragmenttype must name the network recordings list.
        assertEquals("recordings_npvr", Shadows.shadowOf(d.driver.current()).getNextStartedActivity().getStringExtra("fragmenttype"));
    }

    @Test
    public void networkRecordingsPlayAndDelete() throws Exception {
        synchronized (d.server.data()) {
            // The network recording is written straight into alice's npvrs list, under the
            // server's lock.
            d.alice().add("npvrs", EpgServer.gson().fromJson("[{prevuecode:'ch001_midday_" + day(-1) + "',prevuename:'Midday Report',"
                    + "channelcode:'ch001',channelname:'News One',begintime:'2026.12.15 09:00:00',endtime:'2026.12.15 18:00:00'}]", JsonArray.class));
        }
        d.openHost("recordings_npvr", null);
        assertNotNull(d.driver.find("Midday Report"));
        d.driver.tap("id:recording_npvr_grid_txt");
        // Clicking the first network recording row opens the player page.
        row("recording_npvr_recycler", 0).performClick();
        d.driver.waitUntil(() -> "CloudDvrPlayerFragment".equals(page().getClass().getSimpleName()));
        assertEquals("CloudDvrPlayerFragment", page().getClass().getSimpleName());
        d.driver.current().finish();
        d.driver.pump();
        // The page drops a second tap within a second of the first (NetworkUtil.isOperateTooFrequent).
        d.driver.waitMs(1000);
        d.driver.tap("id:recording_npvr_delete_txt");
        // The page shows its empty text once the last network recording is gone.
        d.driver.waitUntil(() -> count("npvrs") == 0 && d.driver.find("id:recording_npvr_empty_txt").isShown());
        assertEquals(0, count("npvrs"));
        assertTrue(d.driver.find("id:recording_npvr_empty_txt").isShown());
    }
}
