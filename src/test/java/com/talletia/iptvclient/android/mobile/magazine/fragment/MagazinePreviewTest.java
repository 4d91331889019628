/*
 * Opens a published magazine from My magazines into its preview, then edits its description in
 * step 3 and checks that the server record changed. tapOwnMagazine() is static, so
 * MagazineRatingStatisticsTest reuses it to reach the same preview. As in the other page tests, a
 * click only queues an Intent; the test reads the Intent and opens the named page with its extras.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.search.LibraryPages;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A magazine of My magazines opens its preview (magazine_preview), whose edit button updates it in step 3. */
@RunWith(RobolectricTestRunner.class)
public class MagazinePreviewTest {
    /**
     * A new instance per test, closed in tearDown.
     */
    private final LibraryPages pages = new LibraryPages();

    @After
    public void tearDown() {
        pages.close();
    }

    /** Logged in as alice, My magazines: a tap on her first published magazine; the page it starts. */
    static Intent tapOwnMagazine(LibraryPages pages) throws Exception {
        pages.logIn();
        // Opens the My magazines page with no arguments.
        MyMagazine mine = (MyMagazine) pages.open("magzine", null);
        // A fixed 1.5 s wait, not a condition, so the published grid must have loaded by then or
        // the tap finds no cell.
        pages.driver.waitMs(1500);
        GridView published = mine.publishedFragment.getView().findViewById(R.id.pull_refresh_grid);
        // Position 0 is the first published magazine, m1, the magazine the tests check later.
        published.performItemClick(null, 0, 0);
        // Returns the Intent the tap started, or null if the tap started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void ownMagazinePreviewsAndEdits() throws Exception {
        Intent open = tapOwnMagazine(pages);
        assertEquals("magazine_preview", open.getStringExtra("fragmenttype"));

        Fragment page = pages.open("magazine_preview", open.getExtras());
        assertTrue(page instanceof MagazinePreviewFragment);
        ListView programmes = page.getView().findViewById(R.id.lv_programs);
        // The preview lists two programmes, and its adapter items are the titles themselves.
        assertEquals(2, programmes.getAdapter().getCount());
        assertEquals("The Long Road", programmes.getAdapter().getItem(0));
        View edit = page.getView().findViewById(R.id.txt_edit);
        // The edit button is shown on the preview of one's own magazine.
        assertEquals(View.VISIBLE, edit.getVisibility());

        edit.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("magazine_edit_step3", next.getStringExtra("fragmenttype"));
        MagazineEditMagzInfoStep3 step3 = (MagazineEditMagzInfoStep3) pages.open("magazine_edit_step3", next.getExtras());
        // Step 3 opens with the magazine's current description already filled in, which shows the
        // preview passed the magazine along.
        EditText desc = step3.getView().findViewById(R.id.edit_magz_desc);
        assertEquals("Films for the weekend", desc.getText().toString());
        desc.setText("Rainy weekend");
        // Gives the page 500 ms after the text change before the save click.
        pages.driver.waitMs(500);
        step3.getView().findViewById(R.id.txt_create_magz).performClick();
        // Polls m1's stored description until the update has landed.
        pages.driver.waitUntil(() -> "Rainy weekend".equals(pages.server.find("magazines", "magzid", "m1").get("magzdesc").getAsString()));
        assertEquals("Rainy weekend", pages.server.find("magazines", "magzid", "m1").get("magzdesc").getAsString());
    }
}
