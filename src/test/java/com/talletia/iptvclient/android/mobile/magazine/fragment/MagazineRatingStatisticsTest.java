/*
 * Opens the rating statistics page from the preview of one's own magazine, reached through
 * MagazinePreviewTest.tapOwnMagazine(). The statistics page replaces the preview as the host
 * activity's top fragment, so every check reads getTopFragment() and waits for its list to reach
 * two rows. Each row is a SortableItem whose sort order holds that programme's play count as a
 * string, and the header shows their sum. The second test pulls to refresh and waits for the same
 * rows to come back.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talletia.iptvclient.android.common.javabean.SortableItem;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.search.LibraryPages;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One's own magazine's preview opens its rating statistics: the play count of each programme. */
@RunWith(RobolectricTestRunner.class)
public class MagazineRatingStatisticsTest {
    /**
     * A new instance per test, closed in tearDown.
     */
    private final LibraryPages pages = new LibraryPages();

    @After
    public void tearDown() {
        pages.close();
    }

    @Test
    public void previewOpensPlayCountsOfItsProgrammes() throws Exception {
        // The preview's arguments come from the Intent that the tap on the first published
        // magazine started.
        Fragment preview = pages.open("magazine_preview", MagazinePreviewTest.tapOwnMagazine(pages).getExtras());

        // The answer comes back asynchronously, so the wait below goes through the current top
        // fragment and does not keep the first view it finds.
        preview.getView().findViewById(R.id.txt_statistics).performClick();
        pages.driver.waitUntil(() -> ((ListView) ((HostActivity) preview.getActivity()).getTopFragment().getView()
                .findViewById(R.id.list_pulltorefresh)).getAdapter().getCount() == 2);
        Fragment top = ((HostActivity) preview.getActivity()).getTopFragment();
        assertTrue(top instanceof CustomRatingsStatisticsFragment);
        // The statistics were loaded with a magazine info request, matched by the end of the
        // request's path.
        assertTrue(pages.server.requests().stream().anyMatch(r -> r.endsWith("/getmagazineinfo.jsp")));
        assertEquals("Weekend movies", ((TextView) top.getView().findViewById(R.id.txtvew_name_vod)).getText().toString());
        // vod001 played 7100 times and vod002 1300 times (the stand-in's play counts), most played first
        assertEquals("Played 8400 times in all", ((TextView) top.getView().findViewById(R.id.txtvew_name_num_play)).getText().toString());
        // The rows come most played first: 7100, then 1300, which add up to the 8400 in the
        // header.
        ListView rows = top.getView().findViewById(R.id.list_pulltorefresh);
        assertEquals(2, rows.getAdapter().getCount());
        // getSortOrder() returns the play count as a string, so the comparisons are between
        // strings.
        assertEquals("7100", ((SortableItem) rows.getAdapter().getItem(0)).getSortOrder());
        assertEquals("1300", ((SortableItem) rows.getAdapter().getItem(1)).getSortOrder());
    }

    /** Pull to refresh empties the rows until the answer: the list is told, so a layout meanwhile is no crash. */
    @Test
    public void pullToRefreshLoadsThePlayCountsAgain() throws Exception {
        Fragment preview = pages.open("magazine_preview", MagazinePreviewTest.tapOwnMagazine(pages).getExtras());
        preview.getView().findViewById(R.id.txt_statistics).performClick();
        pages.driver.waitUntil(() -> ((ListView) ((HostActivity) preview.getActivity()).getTopFragment().getView()
                .findViewById(R.id.list_pulltorefresh)).getAdapter().getCount() == 2);
        View page = ((HostActivity) preview.getActivity()).getTopFragment().getView();
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        // Runs the tasks queued on the main looper so that the refresh started by autoRefresh()
        // actually begins.
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = page.findViewById(R.id.list_pulltorefresh);
        // The rows are emptied while the refresh is running, so the test waits for both to return.
        pages.driver.waitUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals(2, rows.getAdapter().getCount());
        // After the reload the most played programme is first again.
        assertEquals("7100", ((SortableItem) rows.getAdapter().getItem(0)).getSortOrder());
    }
}
