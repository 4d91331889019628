/*
 * Tests the reminders page against a local EPG server. setUp seeds alice with one TV reminder and
 * one series reminder. The test opens the subscribe host page, checks that each list shows its
 * entry, and deletes each one through the row's delete button until the server list is empty.
 * OrdersDriver supplies the server, the UI driver and the logged-in session, and tearDown releases
 * them.
 */
package com.talletia.iptvclient.android.mobile.booking.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.ahmobile.epgserver.EpgServer;
import com.google.gson.JsonArray;
import com.talletia.iptvclient.android.mobile.order.OrdersDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** My reminders, TV and series, swipe a row's delete button to remove it on the server. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    private final OrdersDriver d = new OrdersDriver();

    @Before
    public void setUp() throws Exception {
        d.setUp();
        // Server data is shared with the server's threads, so writes to and reads of alice's lists
        // hold its lock.
        synchronized (d.server.data()) {
            d.alice().add("tvreminders", EpgServer.gson().fromJson("[{contentcode:'p1',channelcode:'ch001',prevuename:'Morning News',"
                    + "channelname:'One',begintime:'2026.12.20 08:00:00',endtime:'2026.12.20 09:00:00'}]", JsonArray.class));
            d.alice().add("seriesreminders", EpgServer.gson().fromJson("[{seriescode:'ser001',seriesname:'Drama',"
                    + "channelname:'Two',begintime:'2026.12.21 20:00:00'}]", JsonArray.class));
        }
    }

    @After
    public void tearDown() {
        d.tearDown();
    }

    /** Swipes the first row's delete button and waits until deleted holds (what the caller then asserts). */
    private void deleteFirstRow(BooleanSupplier deleted) throws Exception {
        RecyclerView list = (RecyclerView) d.driver.find("id:booking_list");
        // Measuring and laying out at a fixed 480 by 800 gives the list child views, without which
        // getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertNotNull("a reminder row", row);
        long t = SystemClock.uptimeMillis();
        // Only a down event is sent, 10 px from the left and 5 px below the row's top, before the
        // delete button is clicked directly.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, row.getTop() + 5, 0);
        list.onTouchEvent(down);
        row.findViewById(R.id.item_delete).performClick();
        // Returns once deleted holds, and the caller then asserts the same conditions.
        d.driver.waitUntil(deleted);
    }

    @Test
    public void remindersListedAndDeleted() throws Exception {
        d.startLoggedIn();
        d.openHost("subscribe", null);
        BookingFragment page = (BookingFragment) ((android.support.v4.app.FragmentActivity) d.driver.current())
                .getSupportFragmentManager().findFragmentById(R.id.rlayout_host);
        // The fragment fills its list from the server asynchronously, so the test waits for both
        // the list size and the visible title.
        d.driver.waitUntil(() -> page.tvReminderList.size() == 1 && d.driver.find("Morning News") != null);
        assertEquals(1, page.tvReminderList.size());
        assertNotNull(d.driver.find("Morning News"));
        // Deleting the only TV reminder must empty both the server list and the page list, and
        // must show the empty view.
        deleteFirstRow(() -> d.alice().getAsJsonArray("tvreminders").size() == 0 && page.tvReminderList.isEmpty()
                && d.driver.find("id:booking_empty").getVisibility() == View.VISIBLE);
        synchronized (d.server.data()) {
            assertEquals(0, d.alice().getAsJsonArray("tvreminders").size());
        }
        assertEquals(0, page.tvReminderList.size());
        assertTrue(d.driver.find("id:booking_empty").getVisibility() == View.VISIBLE);

        // Switching to the series tab loads the series reminders, which are recognised by the
        // series name.
        d.driver.tap("id:booking_tab_series");
        d.driver.waitUntil(() -> d.driver.find("Drama") != null);
        assertNotNull(d.driver.find("Drama"));
        deleteFirstRow(() -> d.alice().getAsJsonArray("seriesreminders").size() == 0);
        synchronized (d.server.data()) {
            assertEquals(0, d.alice().getAsJsonArray("seriesreminders").size());
        }
    }
}
