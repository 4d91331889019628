package com.talletia.iptvclient.android.mobile.magazine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.ahmobile.epgserver.EpgServer;
import com.talletia.iptvclient.android.mobile.search.LibraryPages;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** O1: my magazines (HostActivity type "magzine"): published / unpublished pages, unpublish, delete. */
@RunWith(RobolectricTestRunner.class)
public class MyMagazineTest {
    private final LibraryPages pages = new LibraryPages();

    @After
    public void tearDown() {
        pages.close();
    }

    @Test
    public void listsUnpublishesAndDeletes() throws Exception {
        pages.logIn();
        Fragment page = pages.open("magzine", null);
        assertTrue(page instanceof MyMagazine);
        MyMagazine magazine = (MyMagazine) page;
        pages.driver.waitMs(1500);
        assertEquals(1, magazine.publishedFragment.magazines.size());
        assertEquals("Weekend movies", magazine.publishedFragment.magazines.get(0).getMagzname());
        magazine.unpublishedFragment.lazyLoad();
        pages.driver.waitMs(1500);
        assertEquals(1, magazine.unpublishedFragment.magazineList.size());

        EpgServer server = pages.driver.server();
        magazine.publishedFragment.unpublishMagazine(magazine.publishedFragment.magazines.get(0));
        pages.driver.waitMs(1500);
        assertEquals("0", server.find("magazines", "magzid", "m1").get("ispublic").getAsString());

        magazine.unpublishedFragment.deleteMagazine(magazine.unpublishedFragment.magazineList.get(0));
        pages.driver.waitMs(1500);
        assertEquals(null, server.find("magazines", "magzid", "m2"));
    }
}
