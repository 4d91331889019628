/*
 * Runs the full-screen VOPlayerActivity on a signed-in session against the driver's EpgServer. The
 * first test plays a film, seeks, leaves the page, checks the breakpoint the server stores in
 * seconds, then reopens the film and expects playback from there. The second opens a live stream
 * with time shift, swaps the control fragment's player for one that records seeks, and drags the
 * seek bar back two minutes. Both read the running player through CommonFunc.getPlayer() and the
 * page through driver.current().
 */
package com.talletia.iptvclient.android.common.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;

import com.ahmobile.android.tvclient.R;

import com.ahmobile.epgserver.EpgServer;
import com.google.gson.JsonObject;
import com.talletia.iptvclient.android.common.player.PlayerTestSupport;
import com.talletia.iptvclient.start.AppDriver;
import com.video.androidsdk.player.AndroidMediaPlayer;
import com.video.androidsdk.player.IBasePlayer;
import com.video.androidsdk.player.common.CommonFunc;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The full-screen player plays a VOD, keeps its resume point on the server and resumes there. */
@RunWith(RobolectricTestRunner.class)
public class VOPlayerActivityTest {
    private final AppDriver driver = new AppDriver();
    private EpgServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts with alice signed in and her first profile stored, as the player pages
        // expect.
        server = PlayerTestSupport.startAndLogin(driver, "alice", "alice123");
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Starts the page through its static start with the film URL, play type, title, content code
     * and column code, runs driver.pump(), and gives it 1.5 s to open and start the stream; it
     * returns whatever activity is current, which the caller checks.
     */
    private Activity open() throws Exception {
        VOPlayerActivity.start(RuntimeEnvironment.getApplication(), server.baseUrl() + "/media/vod001.mp4", "1",
                "The Long Road", "vod001", "vod_movies");
        driver.pump();
        driver.waitMs(1500);
        return driver.current();
    }

    @Test
    public void vodPlaysSavesItsResumePointAndResumesThere() throws Exception {
        Activity page = open();
        assertTrue(page instanceof VOPlayerActivity);
        assertTrue("playing", CommonFunc.getPlayer().isPlaying());

        // A seek to 120000 ms, then 300 ms for the position to settle before the page closes.
        CommonFunc.getPlayer().seek(120000);
        driver.waitMs(300);
        // Leaving the page is what the test relies on to save the bookmark; it polls until the
        // server holds breakpoint 120, the position in seconds (120000 / 1000).
        driver.back();
        driver.waitUntil(() -> {
            synchronized (server.data()) {
                return "120".equals(EpgServer.find(server.find("users", "userid", "alice").getAsJsonArray("bookmarks"),
                        "contentcode", "vod001").get("breakpoint").getAsString());
            }
        });

        JsonObject mark;
        synchronized (server.data()) {
            // Read once more under the lock after the wait, so the asserts see the stored record.
            mark = EpgServer.find(server.find("users", "userid", "alice").getAsJsonArray("bookmarks"), "contentcode", "vod001");
        }
        assertNotNull("bookmark saved on the server", mark);
        assertEquals("120", mark.get("breakpoint").getAsString());

        // Reopening the same film must start from the bookmark, so the position is at least 120000
        // ms.
        open();
        assertTrue(CommonFunc.getPlayer().getCurrentPosition() >= 120000);
    }

    /** A channel with time shift: the first offset chosen on the bar, 2 minutes back, is sought once it opens again. */
    @Test
    public void timeShiftStartsAtTheOffsetChosenOnTheBar() throws Exception {
        // Opened by intent extras rather than start, with the channel's live URL, play type 2 and
        // supportTimeShift 1; FLAG_ACTIVITY_NEW_TASK is needed because the application context,
        // not an activity, starts it.
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), VOPlayerActivity.class)
                .putExtra("url", server.baseUrl() + "/media/ch001.m3u8").putExtra("playType", "2")
                .putExtra("supportTimeShift", "1").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        driver.pump();
        driver.waitMs(1500);
        // The control fragment is found by its tag, and its player field is reached by reflection.
        Object page = ((VOPlayerActivity) driver.current()).getSupportFragmentManager().findFragmentByTag("ControlPlayerFragment");
        final List<Long> seeks = new ArrayList<Long>();
        ((IBasePlayer) ReflectionHelpers.getField(page, "videoPlayer")).release();
        // The old player is released first; the replacement records each position passed to the
        // two-argument seek, then does the real seek.
        ReflectionHelpers.setField(page, "videoPlayer", new AndroidMediaPlayer(RuntimeEnvironment.getApplication(), null) {
            @Override
            public void seek(long position, long now) {
                seeks.add(position);
                super.seek(position, now);
            }
        });
        SeekBar bar = driver.current().findViewById(R.id.control_seekbar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // The drag is replayed through the bar's own listener: start, progress set 120000 short of
        // the maximum, stop.
        drag.onStartTrackingTouch(bar);
        bar.setProgress(bar.getMax() - 120000);
        drag.onStopTrackingTouch(bar);
        driver.waitMs(1500);
        assertTrue(CommonFunc.getPlayer().isPlaying());
        // Exactly one seek, at -120000, the distance back from the live end, shows the offset was
        // sought once and not again.
        assertEquals(java.util.Collections.singletonList(-120000L), seeks);
    }
}
