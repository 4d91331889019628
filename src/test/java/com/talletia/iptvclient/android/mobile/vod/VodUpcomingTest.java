package com.talletia.iptvclient.android.mobile.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.talletia.iptvclient.android.ShellTestState;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.start.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home's "Coming soon" row, its "more" list with the user's subscribed marks. */
@RunWith(RobolectricTestRunner.class)
public class VodUpcomingTest {

    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        ShellTestState.reset();
        driver.server();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void comingSoonListMarksTheSubscribedTitles() throws Exception {
        driver.start();
        for (int i = 0; i < 50 && driver.find("Next") == null; i++) {
            driver.waitMs(100);
        }
        driver.tap("Next");
        driver.tap("Start watching");
        driver.waitMs(1500);
        LoginManager.getInstance().login("alice", "alice123");
        for (int i = 0; i < 60 && !LoginManager.isLoggedIn(); i++) {
            driver.waitMs(50);
        }
        assertTrue(LoginManager.isLoggedIn());
        driver.waitMs(2000);
        // the profile choice after login, when it opens: Alice is already the current profile
        if (!(driver.current() instanceof MainActivity)) {
            driver.back();
            driver.waitMs(1000);
        }
        driver.tap("Home");
        driver.waitMs(2000);
        // the second "more" of the home page is the Coming soon row's; the list loads on a pull down
        driver.tap("id:more_btn#2");
        driver.waitMs(1000);
        // the home row marks it too (the first "Reminder set"); the list's mark comes with its load
        assertNotNull(driver.find("Reminder set"));
        assertNull(driver.find("Reminder set#2"));
        driver.drag("id:refreshLayout", 0.5f, 0.2f, 0.5f, 0.8f);
        driver.waitUntil(() -> driver.find("Reminder set#2") != null);
        assertNotNull("City Lights is subscribed", driver.find("Reminder set#2"));
        // a coming title opens its series page with the series' head information
        driver.tap("City Lights#2");
        driver.waitUntil(() -> "City Lights".equals(((TextView) driver.find("id:series_title")).getText().toString()));
        assertEquals("City Lights", ((TextView) driver.find("id:series_title")).getText().toString());
    }
}
