/*
 * Moves a playing film from the main screen's player into the floating window that PlayBackService
 * runs, then closes that window. Login runs before MainActivity is built, because the screen signs
 * in again with the stored account. The test polls with driver.waitMs and driver.waitUntil because
 * the fragment, the stream URL and the service each appear some time after the call that causes
 * them. It checks each step of the handover through the service's floatView and url fields and its
 * static current player.
 */
package com.talletia.iptvclient.android.common.function.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ahmobile.android.tvclient.R;
import com.ahmobile.epgserver.EpgServer;
import com.talletia.iptvclient.android.common.eventbus.player.PlayContentEvent;
import com.talletia.iptvclient.android.common.player.PlayerTestSupport;
import com.talletia.iptvclient.android.common.player.fragment.PlayerFragment;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.start.AppDriver;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The player's floating-window button stops the main player (a film) and starts the floating window
 * (run by the host as a device runs a started service), which plays the stream on; stop closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayBackServiceTest {
    /**
     * One driver per test instance; it supplies the server, the polling helpers and the running
     * services looked up by class, and tearDown stops it.
     */
    private final AppDriver driver = new AppDriver();
    private EpgServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = PlayerTestSupport.startAndLogin(driver, "alice", "alice123");
        // Built only after login, so the screen starts on an account already stored on the device.
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
    }

    @After
    public void tearDown() {
        // The activity goes through its whole teardown before driver.stop(), so nothing of the
        // screen outlives the driver.
        controller.pause().stop().destroy();
        driver.stop();
    }

    @Test
    public void floatButtonMovesThePlayingFilmToTheFloatingWindowAndStopEndsIt() throws Exception {
        MainActivity activity = controller.get();
        // Up to 40 polls of 50 ms, about 2 seconds, because the main screen adds its player
        // fragment after setup returns; if it never comes, player is null and handlePlayEvent
        // throws.
        for (int i = 0; i < 40 && activity.getPlayerFragment() == null; i++) {
            driver.waitMs(50);
        }
        PlayerFragment player = activity.getPlayerFragment();
        PlayContentEvent event = new PlayContentEvent();
        event.setContentCode("vod001");
        event.setPlayType("1");
        player.handlePlayEvent(event);
        // The content code becomes a stream URL only after the server answers, so the URL is read
        // only once it ends in the film's media path.
        driver.waitUntil(() -> player.getPlayingUrl().endsWith("/media/vod001.mp4"));
        String url = player.getPlayingUrl();
        assertTrue(url.endsWith("/media/vod001.mp4"));

        // the film plays on for a minute before it moves to the window
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // One click must cause three effects; the wait below covers them together: the main player
        // stopped, the service's window built and the service's own player playing.
        player.getView().findViewById(R.id.player_float).performClick();
        driver.waitUntil(() -> !player.isPlaying() && driver.service(PlayBackService.class).floatView != null
                && PlayBackService.getCurrentPlayer().isPlaying());
        assertFalse("the main player stops", player.isPlaying());
        PlayBackService service = driver.service(PlayBackService.class);
        assertNotNull("the host runs the started service", service);
        assertNotNull(service.floatView);
        // The service plays the same URL string the main player reported, not one looked up again.
        assertEquals(url, service.url);
        assertTrue(PlayBackService.getCurrentPlayer().isPlaying());
        // Idling the main looper for one minute moved the film to at least 60000 ms, so a window
        // position of 60000 or more shows it went on from there rather than from zero.
        assertTrue("the window goes on from there", PlayBackService.getCurrentPlayer().getCurrentPosition() >= 60000);

        // Stop is clicked on the service's own window; the service then clears its static player
        // and ends itself, which the wait sees when the driver no longer finds it.
        service.floatView.findViewById(R.id.float_stop).performClick();
        driver.waitUntil(() -> PlayBackService.getCurrentPlayer() == null && driver.service(PlayBackService.class) == null);
        assertNull(PlayBackService.getCurrentPlayer());
        assertNull("stopped by itself, the service is gone", driver.service(PlayBackService.class));
    }
}
