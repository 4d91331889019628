/*
 * Tests ChildLockHelper against a local EPG server with alice logged in. One test seeds a
 * profile's blocked channels and the user's own locks, then checks which channels count as locked
 * after a refresh. The other checks the limit level loaded from the profile, rating comparisons
 * against that level, and title masking. The helper is a static singleton, so setUp logs out and
 * clears its instance before starting a new server and logging in. Server answers arrive through
 * the main looper, which both wait helpers idle.
 */
package com.talletia.iptvclient.android.mobile.childlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ahmobile.epgserver.EpgServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.login.SDKLoginMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The child-lock rules the profile and parental pages rest on: locked channels, rating block, masked titles. */
@RunWith(RobolectricTestRunner.class)
public class ChildLockHelperTest {

    private EpgServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        SDKLoginMgr.getInstance().logout(null);
        // Clearing the static instance makes the next getHelper or initHelper build a fresh
        // helper.
        ChildLockHelper.instance = null;
        server = EpgServer.start();
        // Points the SDK's EPG domain at the server just started.
        ConfigMgr.writeProperties(ConfigMgr.KEY_EPG_DOMAIN, server.baseUrl());
        AtomicReference<String> code = new AtomicReference<String>();
        SDKLoginMgr.getInstance().startLogin("alice", "alice123", (c, m) -> code.set(c));
        waitFor(code);
        // A return code of 0 means the login succeeded, and both tests need that session.
        assertEquals("0", code.get());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 250 times 20 ms, about 5 s, idling the main looper each time so that callbacks
     * posted to it run.
     */
    private static void waitFor(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 250 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper in short waits, up to about 3 s, until done holds (the server's answer is in). */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void lockedChannelsAreTheProfilesBlockedOnesAndTheUsersLocks() throws Exception {
        String first = server.list("channels").get(0).getAsJsonObject().get("channelcode").getAsString();
        String second = server.list("channels").get(1).getAsJsonObject().get("channelcode").getAsString();
        String third = server.list("channels").get(2).getAsJsonObject().get("channelcode").getAsString();
        new UserProfile(context).setProfileCode("alice_p2");
        synchronized (server.data()) {
            JsonObject alice = server.find("users", "userid", "alice");
            JsonObject userdata = new JsonObject();
            // The userdata entry keyed under profile alice_p2 holds the first channel and the
            // locks list holds the second, while the third is in neither.
            userdata.addProperty("alice_p2/7", "[{\"channelcode\":\"" + first + "\",\"mixno\":\"1\"}]");
            alice.add("userdata", userdata);
            JsonArray locks = new JsonArray();
            JsonObject lock = new JsonObject();
            lock.addProperty("contentcode", second);
            locks.add(lock);
            alice.add("locks", locks);
        }
        ChildLockHelper.initHelper(context);
        // Before refresh the helper has not loaded the server data, so even the first channel is
        // unlocked.
        assertFalse(ChildLockHelper.isChannelLocked(first));
        ChildLockHelper.refresh(context);
        settle(() -> ChildLockHelper.isChannelLocked(first) && ChildLockHelper.isChannelLocked(second));
        assertTrue(ChildLockHelper.isChannelLocked(first));
        assertTrue(ChildLockHelper.isChannelLocked(second));
        assertFalse(ChildLockHelper.isChannelLocked(third));
        // A null channel code counts as not locked.
        assertFalse(ChildLockHelper.isChannelLocked(null));
    }

    @Test
    public void ratingsAboveTheLimitLevelAreBlockedAndTheirTitlesMasked() throws Exception {
        UserProfile prefs = new UserProfile(context);
        prefs.setParentLevel("");
        // With an empty parent level no rating is blocked, not even 18.
        assertFalse("no level known: nothing blocked", ChildLockHelper.isBlocked("18", context));
        ChildLockHelper.getHelper(context).checkLock();
        settle(() -> ChildLockHelper.getHelper(context).getLimitLevel() == 31);
        // alice's profile rating (31, as the session's profile) is her limit level.
        assertEquals(31, ChildLockHelper.getHelper(context).getLimitLevel());
        // With the limit at 12, a rating of 16 is blocked while 12 itself is not, so only ratings
        // above the limit are blocked.
        ChildLockHelper.getHelper(context).setLimitLevel(12);
        assertTrue(ChildLockHelper.isBlocked("16", context));
        assertFalse(ChildLockHelper.isBlocked("12", context));
        assertFalse("an unreadable rating is not blocked", ChildLockHelper.isBlocked("PG", context));
        // Block-title 0 shows the real title even for a blocked rating. With 1 the given text
        // replaces the title only when the rating is blocked, as the rating 6 case shows.
        prefs.setBlockTitle("0");
        assertEquals("Film", ChildLockHelper.getDisplayTitle("Film", "16", "Blocked", prefs, context));
        prefs.setBlockTitle("1");
        assertEquals("Blocked", ChildLockHelper.getDisplayTitle("Film", "16", "Blocked", prefs, context));
        assertEquals("Film", ChildLockHelper.getDisplayTitle("Film", "6", "Blocked", prefs, context));
    }
}
