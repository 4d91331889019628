/*
 * Drives LoginManager in Robolectric against the server that AppDriver serves, and checks what it
 * posts on the default EventBus and what it sends to that server. The two on() subscribers collect
 * each LoginReturnEvent and LoginDoneEvent into one shared list. lastLogin() and has() read that
 * list, and the tests clear it between logins. setUp resets the shared state, calls
 * driver.server() and then registers this instance on the bus, and tearDown undoes the
 * registration and stops the driver. The tests never block on a callback: each one polls in steps
 * of 50 ms up to a fixed count, then asserts, so a missing answer fails the assertion instead of
 * hanging.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ahmobile.epgserver.EpgServer;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.cache.ColumnCache;
import com.talletia.iptvclient.android.common.eventbus.loaddata.LoginDoneEvent;
import com.talletia.iptvclient.android.common.eventbus.login.LoginReturnEvent;
import com.talletia.iptvclient.android.ShellTestState;
import com.talletia.iptvclient.start.AppDriver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The session bootstrap at start (guest), then an account login. */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    /**
     * JUnit makes a new instance for each test, so each test has its own driver and event list.
     */
    private final AppDriver driver = new AppDriver();
    /**
     * Holds the events in the order they are delivered; lastLogin() and has() scan this list.
     */
    private final List<Object> events = new ArrayList<Object>();

    /**
     * With no threadMode given, EventBus delivers on whatever thread posts the event.
     */
    @Subscribe
    public void on(LoginReturnEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(LoginDoneEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // Runs before the server and the bus registration, so both start after the reset.
        ShellTestState.reset();
        driver.server();
        // Without this registration neither on() method receives anything, and every polling loop
        // runs to its limit.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus is shared across tests, so this instance must leave it; otherwise a
        // later test's events would also land in this list.
        EventBus.getDefault().unregister(this);
        driver.stop();
    }

    /**
     * Scans from the end, so it returns the newest login answer; it returns null if none has
     * arrived since the last clear.
     */
    private LoginReturnEvent lastLogin() {
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i) instanceof LoginReturnEvent) {
                return (LoginReturnEvent) events.get(i);
            }
        }
        return null;
    }

    /**
     * isInstance also matches subclasses of the given type.
     */
    private boolean has(Class<?> type) {
        for (Object e : events) {
            if (type.isInstance(e)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startBootstrapsGuestSessionThenAccountLogsIn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager manager = LoginManager.getInstance();
        manager.init(activity);
        // Up to 100 × 50 ms, about 5 s; the loop stops early once both the data-loaded event and a
        // login answer have arrived.
        for (int i = 0; i < 100 && !(has(LoginDoneEvent.class) && lastLogin() != null); i++) {
            driver.waitMs(50);
        }
        assertTrue("data loaded", has(LoginDoneEvent.class));
        assertFalse(ChannelCache.getInstance().getChannels().isEmpty());
        assertTrue(ColumnCache.getInstance().getColumns().size() > 1);
        // Result code "0" marks success, yet isLoggedIn() must stay false: a guest session does
        // not count as logged in.
        assertEquals("0", lastLogin().getResultCode());
        assertEquals("guest", lastLogin().getType());
        assertFalse(LoginManager.isLoggedIn());

        // Clears the guest answer so that lastLogin() can only return the answer to the login that
        // follows.
        events.clear();
        manager.login("alice", "wrong");
        // Up to 60 × 50 ms, about 3 s. If no answer comes, lastLogin() returns null and the next
        // line fails with an exception.
        for (int i = 0; i < 60 && lastLogin() == null; i++) {
            driver.waitMs(50);
        }
        assertNotEquals("0", lastLogin().getResultCode());
        assertFalse(LoginManager.isLoggedIn());

        events.clear();
        manager.login("alice", "alice123");
        for (int i = 0; i < 60 && lastLogin() == null; i++) {
            driver.waitMs(50);
        }
        assertEquals("0", lastLogin().getResultCode());
        assertEquals("account", lastLogin().getType());
        assertTrue(LoginManager.isLoggedIn());
        // The account's details are asked on a worker while the event is posted.
        EpgServer server = driver.server();
        // Searches the request log's text form, so the path counts wherever it appears; the wait
        // is at most 40 × 50 ms, 2 s.
        for (int i = 0; i < 40 && !server.requests().toString().contains("/getnickname.jsp"); i++) {
            driver.waitMs(50);
        }
        assertTrue(server.requests().toString().contains("/getnickname.jsp"));
    }

    /** The crash file an earlier run left is uploaded once the session is up, and kept as the latest. */
    @Test
    public void crashFileOfAnEarlierRunIsUploadedAtStart() throws Exception {
        // Lists the crash directory first, so the filter below only picks out files this test's
        // crash creates.
        java.io.File dir = com.video.androidsdk.log.SDKLogMgr.getCrashDir();
        dir.mkdirs();
        java.util.List<String> before = java.util.Arrays.asList(dir.list());
        com.video.androidsdk.log.SDKLogMgr.installCrashHandler();
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("earlier run");
        });
        // join() returns once the thread has died of its uncaught exception; the test then expects
        // exactly one new Crash_ file.
        crashing.start();
        crashing.join();
        java.io.File[] crashes = dir.listFiles((d, name) -> name.startsWith("Crash_") && !before.contains(name));
        assertEquals(1, crashes.length);
        // The file name expected after the upload: the Crash_ prefix is swapped for latestRetain_,
        // so "Crash_a.log" becomes "latestRetain_a.log".
        java.io.File kept = new java.io.File(dir, crashes[0].getName().replace("Crash_", "latestRetain_"));

        LoginManager.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get());
        // Waits up to 200 × 50 ms, 10 s, for the renamed file to appear.
        for (int i = 0; i < 200 && !kept.exists(); i++) {
            driver.waitMs(50);
        }
        assertTrue(kept.exists());
        assertFalse(crashes[0].exists());
        // The server stores the upload in its logfiles records under the crash file's name, and
        // the stored content still holds the thrown message.
        assertTrue(driver.server().find("logfiles", "filename", crashes[0].getName()).get("content").getAsString()
                .contains("earlier run"));
    }
}
