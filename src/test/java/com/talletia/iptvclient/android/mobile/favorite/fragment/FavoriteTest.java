/*
 * Seeds the server with two favourites of type 0 and one of type 5, opens the favourites host page
 * through LibraryPages, and drives edit, select all and delete through the page's own views. The
 * list is the first child of FavoriteNewFragment's child fragment manager, and its counts are read
 * while the outer fragment's buttons are clicked. The deletion is checked on the server as well as
 * on screen.
 */
package com.talletia.iptvclient.android.mobile.favorite.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.search.LibraryData;
import com.talletia.iptvclient.android.mobile.search.LibraryPages;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The favourites page (HostActivity type "favorite"): list, edit, select all, delete. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {
    /**
     * Holds the driver and its server, and is closed in tearDown after each test.
     */
    private final LibraryPages pages = new LibraryPages();

    @After
    public void tearDown() {
        pages.close();
    }

    @Test
    public void listEditAndDelete() throws Exception {
        pages.logIn();
        LibraryData.add(pages.driver.server(), "favorites", "vod001", "favoritetype", "0");
        LibraryData.add(pages.driver.server(), "favorites", "vod002", "favoritetype", "0");
        LibraryData.add(pages.driver.server(), "favorites", "ch001", "favoritetype", "5");
        Fragment page = pages.open("favorite", null);
        assertTrue(page instanceof FavoriteNewFragment);
        FavoriteNewFragment favorites = (FavoriteNewFragment) page;
        // Index 0 relies on the list fragment being the first child the outer page adds.
        FavoriteMobileFragment list = (FavoriteMobileFragment) favorites.getChildFragmentManager().getFragments().get(0);
        // Channels are not listed among the phone's film favourites.
        assertEquals(2, list.getItemCount());

        View root = favorites.getView();
        root.findViewById(R.id.edit_txt).performClick();
        assertTrue(favorites.editMode);
        // In edit mode with nothing selected yet, the delete bar stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.fl_delete).getVisibility());
        // Select all marks only the two film favourites, because the type 5 channel is not in the
        // list.
        root.findViewById(R.id.txt_selected_all).performClick();
        assertEquals(2, list.getSelectedCount());
        root.findViewById(R.id.fl_delete).performClick();
        // The delete completes asynchronously, so this waits for three things: an empty list, only
        // ch001 left on the server, and the edit button hidden because nothing is left to edit.
        pages.driver.waitUntil(() -> list.getItemCount() == 0 && Arrays.asList("ch001").equals(LibraryData.codes(pages.driver.server(), "favorites"))
                && root.findViewById(R.id.edit_txt).getVisibility() == View.GONE);
        assertEquals(0, list.getItemCount());
        assertEquals(Arrays.asList("ch001"), LibraryData.codes(pages.driver.server(), "favorites"));
        assertEquals(View.GONE, root.findViewById(R.id.edit_txt).getVisibility());
    }
}
