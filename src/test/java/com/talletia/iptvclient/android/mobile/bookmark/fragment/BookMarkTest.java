/*
 * Tests the continue-watching page. Two bookmarks are seeded on the server for a logged-in user,
 * and the page is opened and both rows are checked. Edit mode, select all and delete then remove
 * them on the server and show the empty view. tearDown writes isShowLastWatch back to 1 and closes
 * the pages.
 */
package com.talletia.iptvclient.android.mobile.bookmark.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.search.LibraryData;
import com.talletia.iptvclient.android.mobile.search.LibraryPages;
import com.video.androidsdk.common.config.ConfigMgr;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "Continue watching" (HostActivity type "bookmark" when isShowLastWatch is not 1): list and batch delete. */
@RunWith(RobolectricTestRunner.class)
public class BookMarkTest {
    private final LibraryPages pages = new LibraryPages();

    @After
    public void tearDown() {
        ConfigMgr.writeProperties("isShowLastWatch", "1");
        pages.close();
    }

    @Test
    public void listAndBatchDelete() throws Exception {
        pages.logIn();
        // Written before pages.open, so the host already sees 0 when it picks the fragment.
        ConfigMgr.writeProperties("isShowLastWatch", "0");
        // Breakpoints are in seconds, so 600 reads as Watched 10 min, the text expected for the
        // entry at index 1.
        LibraryData.add(pages.driver.server(), "bookmarks", "vod001", "breakpoint", "600");
        LibraryData.add(pages.driver.server(), "bookmarks", "vod002", "breakpoint", "60");
        Fragment page = pages.open("bookmark", null);
        assertTrue(page instanceof BookMarkNewFragment);
        BookMarkNewFragment bookmarks = (BookMarkNewFragment) page;
        assertEquals(2, bookmarks.adapter.getItemCount());
        assertEquals("Watched 10 min", BookMarkNewFragment.watchedText(bookmarks.bookMarks.get(1)));

        View root = bookmarks.getView();
        // Tapping the edit area turns on select mode, which select all and deleteSelected rely on.
        root.findViewById(R.id.bookmark_edit_llayout).performClick();
        assertTrue(bookmarks.isSelectMode);
        bookmarks.selectAllText.performClick();
        assertEquals(2, bookmarks.adapter.getSelectedItems().size());
        bookmarks.deleteSelected();
        // Deletion completes asynchronously, so the wait covers the adapter, the server list and
        // the empty view together.
        pages.driver.waitUntil(() -> bookmarks.adapter.getItemCount() == 0 && LibraryData.codes(pages.driver.server(), "bookmarks").isEmpty()
                && root.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, bookmarks.adapter.getItemCount());
        assertEquals(Arrays.<String>asList(), LibraryData.codes(pages.driver.server(), "bookmarks"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_empty).getVisibility());
    }
}
