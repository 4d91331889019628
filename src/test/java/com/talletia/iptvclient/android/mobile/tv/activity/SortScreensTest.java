package com.talletia.iptvclient.android.mobile.tv.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.cache.ColumnCache;
import com.talletia.iptvclient.android.common.manager.ChannelDataManager;
import com.talletia.iptvclient.android.mobile.tv.TvTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** C7: channels and columns are put in a new order and the TV tab's lists keep it. */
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
        new ChannelSortDragCallback(activity).animateSwap(0, 1, null, null);
        activity.findViewById(R.id.channel_sort_save).performClick();
        assertEquals(second, ChannelCache.getInstance().getChannels().get(0).getChannelcode());
        assertEquals(first, ChannelCache.getInstance().getChannels().get(1).getChannelcode());
    }

    @Test
    public void pickedColumnMovesWhereItIsDropped() {
        String first = ColumnCache.getInstance().getColumns().get(0).getColumnName();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColumnSortActivity.class).putExtra("From", "LiveTvFragment");
        ColumnSortActivity activity = Robolectric.buildActivity(ColumnSortActivity.class, intent).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.column_sort_grid);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        grid.getOnItemClickListener().onItemClick(grid, null, 2, 2);
        activity.findViewById(R.id.column_sort_done).performClick();
        assertEquals(first, ColumnCache.getInstance().getColumns().get(2).getColumnName());
    }
}
