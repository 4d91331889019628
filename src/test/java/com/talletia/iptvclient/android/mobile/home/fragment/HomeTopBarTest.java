/*
 * Drives the home screen's top bar through HomeDriver and checks the page each control opens by
 * the extras of the resulting HostActivity's intent. The search test types a word and taps the
 * search icon. The shortcut test first logs in as alice, then taps the user icon's Favourites and
 * My subscriptions entries in turn, with a back step between them. Each test waits on the driver's
 * app until the expected activity is on top before asserting.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.search.AnimationClockShadow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home top bar's search box opens the search page with the typed words. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnimationClockShadow.class)
public class HomeTopBarTest {

    /**
     * One driver per test instance; JUnit makes a new instance for each test, so no state is
     * carried between the two tests through this field.
     */
    private final HomeDriver driver = new HomeDriver();

    @After
    public void tearDown() {
        // Stops the driven app after every test, passed or failed, so the next test starts from a
        // fresh app.
        driver.app.stop();
    }

    @Test
    public void searchBoxOpensSearchPageWithTypedWords() throws Exception {
        HomeFragment home = driver.startHome();
        // The search box is looked up in the fragment's own view, so startHome must have returned
        // a fragment whose view is already created.
        EditText input = (EditText) home.getView().findViewById(R.id.edit_top_navbar_search);
        input.setText("Road");
        driver.app.waitMs(1100);
        home.getView().findViewById(R.id.img_top_navbar_search).performClick();
        driver.app.waitUntil(() -> driver.app.current() instanceof HostActivity);
        assertTrue(driver.app.current() instanceof HostActivity);
        // "fragmenttype" selects the page HostActivity shows; "InitCondition" carries the typed
        // query, so "Road" must arrive unchanged.
        assertEquals("search", driver.app.current().getIntent().getStringExtra("fragmenttype"));
        assertEquals("Road", driver.app.current().getIntent().getStringExtra("InitCondition"));
    }

    /** In the shortcut panel, the Favourites and My subscriptions entries open their own pages. */
    @Test
    public void shortcutPanelOpensFavouritesAndBookings() throws Exception {
        driver.startHome();
        // The shortcut entries are used as a logged-in user, so the login must finish before the
        // panel is opened.
        LoginManager.getInstance().login("alice", "alice123");
        driver.app.waitUntil(LoginManager::isLoggedIn);
        assertTrue("alice logged in", LoginManager.isLoggedIn());
        // A profile choice may appear after login and would cover the top bar; it is closed before
        // any tap.
        driver.closeProfileChoice();
        driver.app.tap("id:img_top_navbar_user");
        driver.app.tap("id:ll_favorite");
        driver.app.waitUntil(() -> driver.app.current() instanceof HostActivity);
        assertEquals("favorite", driver.app.current().getIntent().getStringExtra("fragmenttype"));
        // Back returns to MainActivity, where the same panel offers the subscriptions entry; the
        // wait below makes sure the tap reaches MainActivity and not the closing HostActivity.
        driver.app.back();
        driver.app.waitUntil(() -> driver.app.current() instanceof MainActivity);
        driver.app.tap("id:ll_booking");
        driver.app.waitUntil(() -> driver.app.current() instanceof HostActivity);
        assertEquals("subscribe", driver.app.current().getIntent().getStringExtra("fragmenttype"));
    }
}
