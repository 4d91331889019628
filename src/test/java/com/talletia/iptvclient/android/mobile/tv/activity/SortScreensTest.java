/*
 * Checks three ways of reordering TV content. Two tests build ChannelSortActivity, swap items 0
 * and 1 through ChannelSortDragCallback.animateSwap and save, then expect the two channel codes to
 * change places, either in ChannelCache or in the TV tab's channel list. The third long-presses
 * the first cell of ColumnSortActivity's grid, drags it with touch events onto the third cell and
 * expects ColumnCache to hold that column at index 2 after done. Each test starts from a reset
 * state and a started main screen; clickText finds a view by its text and clicks it.
 */
package com.talletia.iptvclient.android.mobile.tv.activity;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.cache.ColumnCache;
import com.talletia.iptvclient.android.common.manager.ChannelDataManager;
import com.talletia.iptvclient.android.mobile.tv.TvTestSupport;
import com.talletia.iptvclient.android.mobile.tv.adapter.channel.LiveTvChannelAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Channels and columns are put in a new order and the TV tab's lists keep it. */
@RunWith(RobolectricTestRunner.class)
public class SortScreensTest {
    private final TvTestSupport t = new TvTestSupport();

    @Before
    public void setUp() throws Exception {
        t.reset();
        t.startMain();
    }

    @After
    public void tearDown() {
        t.stop();
    }

    @Test
    public void draggedChannelOrderIsSaved() {
        String first = ChannelCache.getInstance().getChannels().get(0).getChannelcode();
        String second = ChannelCache.getInstance().getChannels().get(1).getChannelcode();
        ChannelDataManager.getInstance().setCurrentCode("");
        ChannelSortActivity activity = Robolectric.buildActivity(ChannelSortActivity.class).setup().get();
        // Calling animateSwap directly with null view holders swaps positions 0 and 1 without any
        // drag gesture.
        new ChannelSortDragCallback(activity).animateSwap(0, 1, null, null);
        // The asserts read ChannelCache, so saving must change the cache's own order and not just
        // the sort screen's list.
        activity.findViewById(R.id.channel_sort_save).performClick();
        assertEquals(second, ChannelCache.getInstance().getChannels().get(0).getChannelcode());
        assertEquals(first, ChannelCache.getInstance().getChannels().get(1).getChannelcode());
    }

    @Test
    public void savedChannelOrderIsWhatTheTvListShows() throws Exception {
        View tv = t.openTvTab().getView();
        // clickText taps the All channels group by its label text.
        clickText(tv, "All channels");
        RecyclerView list = (RecyclerView) tv.findViewById(R.id.livetv_channel_list);
        // Polls up to 60 × 50 ms for at least two channels, since the test swaps the first two.
        for (int i = 0; i < 60 && list.getAdapter().getItemCount() < 2; i++) {
            t.driver.waitMs(50);
        }
        String first = ((LiveTvChannelAdapter) list.getAdapter()).getChannels().get(0).getChannelcode();
        String second = ((LiveTvChannelAdapter) list.getAdapter()).getChannels().get(1).getChannelcode();
        tv.findViewById(R.id.livetv_channel_sort).performClick();
        // The sort button starts an activity, and the recorded intent builds ChannelSortActivity
        // so it gets the same extras the app passed.
        Intent started = shadowOf(t.activity).getNextStartedActivity();
        ChannelSortActivity sort = Robolectric.buildActivity(ChannelSortActivity.class, started).setup().get();
        new ChannelSortDragCallback(sort).animateSwap(0, 1, null, null);
        sort.findViewById(R.id.channel_sort_save).performClick();
        // The TV list picks up the saved order later; the wait ends once the former second channel
        // is first.
        t.driver.waitUntil(() -> second.equals(((LiveTvChannelAdapter) list.getAdapter()).getChannels().get(0).getChannelcode()));
        assertEquals(second, ((LiveTvChannelAdapter) list.getAdapter()).getChannels().get(0).getChannelcode());
        assertEquals(first, ((LiveTvChannelAdapter) list.getAdapter()).getChannels().get(1).getChannelcode());
    }

    /**
     * Depth-first search from v for a TextView whose text equals text; the first successful click
     * stops the search.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View target = v;
            // Climbs to the nearest clickable ancestor, as the label itself may not take clicks;
            // if none is clickable, the topmost View ancestor is clicked.
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            // Returns performClick's result, so a match whose click has no listener returns false
            // and the search continues with the next sibling.
            return target.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // False means that no matching TextView was found or that every matching click returned
        // false.
        return false;
    }

    @Test
    public void pickedColumnIsDraggedWhereItIsDropped() {
        String first = ColumnCache.getInstance().getColumns().get(0).getColumnName();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColumnSortActivity.class).putExtra("From", "LiveTvFragment");
        ColumnSortActivity activity = Robolectric.buildActivity(ColumnSortActivity.class, intent).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.column_sort_grid);
        // The long press picks up cell 0 before the touch sequence moves it.
        grid.getChildAt(0).performLongClick();
        View to = grid.getChildAt(2);
        // Aims at the centre of cell 2; for example, a cell spanning left 200 with width 100 gives
        // x = 250.
        float x = to.getLeft() + to.getWidth() / 2f;
        float y = to.getTop() + to.getHeight() / 2f;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN is sent at x = 1 and the target's y, while MOVE and UP go to the target's
            // centre; every event uses time 0 and metaState 0.
            MotionEvent event = MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 1 : x, y, 0);
            grid.dispatchTouchEvent(event);
            // Each obtained event is recycled after dispatch, since MotionEvent.obtain draws from
            // a pool.
            event.recycle();
        }
        activity.findViewById(R.id.column_sort_done).performClick();
        // Only the dropped column's new index 2 is checked; what ends up at indices 0 and 1 is
        // not.
        assertEquals(first, ColumnCache.getInstance().getColumns().get(2).getColumnName());
    }
}
