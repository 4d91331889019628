/*
 * Tests SDKLoginMgr's portal login against a local EpgServer that is started fresh for each test,
 * with its base address written as the EPG domain before any login runs. Each call is asynchronous
 * and reports to a callback, which stores the result code in an AtomicReference. waitFor then
 * polls that reference. A code of "0" counts as success, and the EPG home, port, user values and
 * portal properties are read back from the same manager afterwards.
 */
package com.video.androidsdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ahmobile.epgserver.EpgServer;
import com.video.androidsdk.common.config.ConfigMgr;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Login against the portal: session, EPG home and portal properties; wrong passwords are refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SDKLoginMgrTest {

    private EpgServer server;

    @Before
    public void setUp() {
        // A new server per test keeps users, profiles and replaced handlers from leaking between
        // tests.
        server = EpgServer.start();
        // The manager's requests reach this test's server only because its address is stored as
        // the EPG domain before login starts.
        ConfigMgr.writeProperties(ConfigMgr.KEY_EPG_DOMAIN, server.baseUrl());
    }

    @After
    public void tearDown() {
        // Stopping here frees the server even when an assertion has failed.
        server.stop();
    }

    private static void waitFor(AtomicReference<String> result) throws InterruptedException {
        // Polls at most 250 times at 20 ms, about 5 seconds, and returns quietly on timeout with
        // the reference still null. The main looper is idled each round so that any callback
        // posted to it runs under Robolectric.
        for (int i = 0; i < 250 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loginGivesSessionHomeAndPropertiesThenProfileLoginChecksPassword() throws Exception {
        SDKLoginMgr mgr = SDKLoginMgr.getInstance();
        AtomicReference<String> code = new AtomicReference<String>();
        mgr.startLogin("alice", "alice123", (c, m) -> code.set(c));
        waitFor(code);

        assertEquals("0", code.get());
        assertTrue(mgr.isLoggedIn());
        assertEquals(server.baseUrl() + "/iptvepg/frame1/", mgr.getEPGHome());
        assertEquals(String.valueOf(server.port()), mgr.getEPGPort());
        assertEquals("team1", mgr.getUserInfo("TeamID"));
        assertEquals(server.baseUrl(), mgr.getPropertiesInfo("Log_Server_Address"));

        AtomicReference<String> wrong = new AtomicReference<String>();
        // Any code other than "0" is accepted for the wrong profile password.
        mgr.startProfileLogin("alice_p2", "0000", null, (c, m) -> wrong.set(c));
        waitFor(wrong);
        assertFalse("0".equals(wrong.get()));

        AtomicReference<String> right = new AtomicReference<String>();
        mgr.startProfileLogin("alice_p2", "1234", null, (c, m) -> right.set(c));
        waitFor(right);
        assertEquals("0", right.get());
        // After the profile login succeeds, the user info's ProfileCode switches to the second
        // profile.
        assertEquals("alice_p2", mgr.getUserInfo("ProfileCode"));
    }

    @Test
    public void propertiesThatFailAtALaterLoginAreNotKeptFromTheEarlierOne() throws Exception {
        SDKLoginMgr mgr = SDKLoginMgr.getInstance();
        AtomicReference<String> first = new AtomicReference<String>();
        mgr.startLogin("alice", "alice123", (c, m) -> first.set(c));
        waitFor(first);
        assertEquals(server.baseUrl(), mgr.getPropertiesInfo("Log_Server_Address"));

        // The server now answers the portal properties file with HTTP 500 and an empty body, while
        // every other route keeps working.
        server.handle("/iptvepg/frame1/portal.properties", r -> new EpgServer.Reply(500, "text/plain", ""));
        AtomicReference<String> second = new AtomicReference<String>();
        mgr.startLogin("alice", "alice123", (c, m) -> second.set(c));
        waitFor(second);
        assertEquals("0", second.get());
        // The second login still reports "0", so a properties failure does not fail the login, but
        // the value read at the first login must not survive.
        assertNull(mgr.getPropertiesInfo("Log_Server_Address"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        AtomicReference<String> code = new AtomicReference<String>();
        SDKLoginMgr.getInstance().startLogin("alice", "nope", (c, m) -> code.set(c));
        waitFor(code);
        // A wrong password is answered with code "1" rather than any other non-zero code.
        assertEquals("1", code.get());
    }
}
