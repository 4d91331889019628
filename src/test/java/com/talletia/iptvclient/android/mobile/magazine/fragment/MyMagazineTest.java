package com.talletia.iptvclient.android.mobile.magazine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.ahmobile.epgserver.EpgServer;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;
import com.talletia.iptvclient.android.mobile.search.LibraryPages;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * My magazines (HostActivity type "magzine"): published / unpublished pages; unpublish, delete
 * and publish through their buttons and confirm dialogs, each sending its own request and showing
 * on the other page at once.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMagazineTest {
    private final LibraryPages pages = new LibraryPages();

    @After
    public void tearDown() {
        pages.close();
    }

    @Test
    public void listsUnpublishesDeletesAndPublishes() throws Exception {
        pages.logIn();
        Fragment page = pages.open("magzine", null);
        assertTrue(page instanceof MyMagazine);
        MyMagazine magazine = (MyMagazine) page;
        pages.driver.waitUntil(() -> magazine.publishedFragment.magazines.size() == 1 && magazine.unpublishedFragment.magazineList.size() == 1);
        MagazinePublishedFragment published = magazine.publishedFragment;
        MagazineUnpublishedFragment unpublished = magazine.unpublishedFragment;
        assertEquals(1, published.magazines.size());
        assertEquals("Weekend movies", published.magazines.get(0).getMagzname());
        assertEquals(1, unpublished.magazineList.size());
        EpgServer server = pages.driver.server();

        // unpublish "Weekend movies" (m1): the unpublished page holds it at once
        published.publishedMagazines.add(published.magazines.get(0));
        confirm(published.cancelLayout, () -> "0".equals(server.find("magazines", "magzid", "m1").get("ispublic").getAsString())
                && unpublished.magazineList.size() == 2);
        assertEquals("0", server.find("magazines", "magzid", "m1").get("ispublic").getAsString());
        assertEquals(2, unpublished.magazineList.size());

        // delete "Draft picks" (m2): a delete request, nothing published
        unpublished.selectedList.add(find(unpublished, "m2"));
        confirm(unpublished.getView().findViewById(R.id.rl_delete), () -> server.find("magazines", "magzid", "m2") == null);
        assertTrue(server.requests().contains("POST /pct_interface/rest/magz/magazine/delete/m2"));
        assertFalse(server.requests().contains("POST /pct_interface/rest/magz/magazine/update/m2"));
        assertEquals(null, server.find("magazines", "magzid", "m2"));

        // publish "Weekend movies" again: an update with ispublic 1, no delete; the published page shows it
        unpublished.selectedList.add(find(unpublished, "m1"));
        confirm(unpublished.getView().findViewById(R.id.rl_publish), () -> "1".equals(server.find("magazines", "magzid", "m1")
                .get("ispublic").getAsString()) && published.magazines.size() == 1 && unpublished.magazineList.isEmpty());
        assertFalse(server.requests().contains("POST /pct_interface/rest/magz/magazine/delete/m1"));
        assertEquals("1", server.find("magazines", "magzid", "m1").get("ispublic").getAsString());
        assertEquals(1, published.magazines.size());
        assertEquals(0, unpublished.magazineList.size());
    }

    /** A rotation makes the activity anew: the page comes back with its pages loaded, not a crash. */
    @Test
    public void pageComesBackWhenTheActivityIsRecreated() throws Exception {
        pages.logIn();
        pages.open("magzine", null);
        pages.controller.recreate();
        MyMagazine magazine = (MyMagazine) pages.controller.get().getSupportFragmentManager().findFragmentById(R.id.rlayout_host);
        pages.driver.waitUntil(() -> magazine.publishedFragment.magazines.size() == 1);
        assertTrue(magazine.publishedFragment.isAdded());
        assertEquals("Weekend movies", magazine.publishedFragment.magazines.get(0).getMagzname());
    }

    private MagazineBean find(MagazineUnpublishedFragment page, String magzid) {
        for (MagazineBean bean : page.magazineList) {
            if (magzid.equals(bean.getMagzid())) {
                return bean;
            }
        }
        throw new AssertionError("no " + magzid + " on the unpublished page");
    }

    /** Taps the action's button, then OK on its confirm dialog, and waits until done (the answer is in). */
    private void confirm(View button, java.util.function.BooleanSupplier done) throws Exception {
        button.performClick();
        pages.driver.waitMs(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_button_ok).performClick();
        pages.driver.waitUntil(done);
    }
}
