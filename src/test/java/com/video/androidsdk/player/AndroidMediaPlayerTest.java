/*
 * Drives AndroidMediaPlayer and MultiVrPlayer on top of Robolectric's ShadowMediaPlayer, where an
 * address behaves as registered with addMediaInfo (its duration and preparation delay) or
 * addException before it is opened. Events records every state code, position report and the last
 * error code. Time passes only when the test idles the main looper for a fixed span, so each idle
 * is sized against the registered delays. State 2 is expected after opening, and state 5 after
 * play runs past the end.
 */
package com.video.androidsdk.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceView;

import com.video.androidsdk.player.common.CommonFunc;
import com.video.androidsdk.player.render.SurfaceRender;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Playback through MediaPlayer: opened, playing with position reports, completed; a bad address is an error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidMediaPlayerTest {

    /**
     * Collects listener callbacks in order; buffering updates are ignored and only the most recent
     * error code is kept.
     */
    static class Events implements IBasePlayer.OnEventListener {
        final List<Integer> states = new ArrayList<Integer>();
        final List<Long> times = new ArrayList<Long>();
        String error;

        @Override
        public void onStateChanged(int status) {
            states.add(status);
        }

        @Override
        public void onTime(long position) {
            times.add(position);
        }

        @Override
        public void onBufferingUpdate(int percent) {
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
            error = errorCode;
        }
    }

    @Test
    public void streamOpensPlaysReportsPositionAndCompletes() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1/media/vod001.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(3000, 100));
        AndroidMediaPlayer player = new AndroidMediaPlayer(app, new SurfaceView(app));
        Events events = new Events();
        player.setOnEventListener(events);

        player.open(url);
        // Opening makes this player the one CommonFunc returns, and release clears it again below.
        assertSame(player, CommonFunc.getPlayer());
        // 200 ms exceeds the 100 ms preparation delay, so the state reported after preparation has
        // arrived by the next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(events.states.contains(2));

        player.start();
        assertTrue(player.isPlaying());
        // 1500 ms of play gives the player time to post position reports; the duration matches the
        // registered 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(events.times.isEmpty());
        assertEquals(3000, player.getDuration());

        player.pause();
        assertFalse(player.isPlaying());
        player.start();
        // Playback resumes from about 1500 ms, so 4000 ms is more than the remaining time and the
        // stream reaches its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertTrue(events.states.contains(5));

        player.release();
        assertEquals(null, CommonFunc.getPlayer());
    }

    @Test
    public void unknownStreamReportsAnError() {
        Application app = RuntimeEnvironment.getApplication();
        AndroidMediaPlayer player = new AndroidMediaPlayer(app, new SurfaceView(app));
        Events events = new Events();
        player.setOnEventListener(events);
        // No media info or exception is registered for this address. The test requires only that
        // some error code arrives, that state 2 never appears and that the player is not playing.
        player.open("http://127.0.0.1/media/none.mp4");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(events.error != null);
        assertFalse(events.states.contains(2));
        assertFalse(player.isPlaying());
    }

    @Test
    public void multiVrCameraThatCannotBeOpenedReportsAnError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1/media/cam1.mp4";
        // addException makes opening this address fail with an IOException, which MultiVrPlayer
        // must surface as error code "-1".
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(url)), new java.io.IOException("unreadable"));
        MultiVrPlayer player = new MultiVrPlayer(app, new SurfaceRender(new SurfaceView(app)));
        Events events = new Events();
        player.setOnEventListener(events);
        player.open(url);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("-1", events.error);
    }
}
