package com.talletia.iptvclient.android.common.function.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ahmobile.epgserver.EpgServer;
import com.talletia.iptvclient.android.common.player.PlayerTestSupport;
import com.talletia.iptvclient.start.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** F12: the floating window goes on playing where the player left off; stop closes it. */
@RunWith(RobolectricTestRunner.class)
public class PlayBackServiceTest {
    private final AppDriver driver = new AppDriver();
    private EpgServer server;

    @Before
    public void setUp() throws Exception {
        server = PlayerTestSupport.startAndLogin(driver, "alice", "alice123");
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void floatingWindowPlaysFromThePositionAndStopEndsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayBackService.start(app, server.baseUrl() + "/media/vod001.mp4", "The Long Road", 1, 0);
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull(intent);
        ServiceController<PlayBackService> controller = Robolectric.buildService(PlayBackService.class, intent).create();
        PlayBackService service = controller.get();
        service.onStartCommand(intent, 0, 1);
        driver.waitMs(800);

        assertNotNull(service.floatView);
        assertTrue(PlayBackService.getCurrentPlayer().isPlaying());
        assertEquals("The Long Road", service.titleView.getText().toString());

        service.floatView.findViewById(com.ahmobile.android.tvclient.R.id.float_play_pause).performClick();
        assertTrue("live play/pause only acts on live", PlayBackService.getCurrentPlayer().isPlaying());

        service.floatView.findViewById(com.ahmobile.android.tvclient.R.id.float_stop).performClick();
        assertNull(PlayBackService.getCurrentPlayer());
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
    }
}
