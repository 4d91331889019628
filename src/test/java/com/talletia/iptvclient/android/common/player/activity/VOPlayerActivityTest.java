package com.talletia.iptvclient.android.common.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ahmobile.epgserver.EpgServer;
import com.google.gson.JsonObject;
import com.talletia.iptvclient.android.common.player.PlayerTestSupport;
import com.talletia.iptvclient.start.AppDriver;
import com.video.androidsdk.player.common.CommonFunc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-screen player plays a VOD, keeps its resume point on the server and resumes there. */
@RunWith(RobolectricTestRunner.class)
public class VOPlayerActivityTest {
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

        CommonFunc.getPlayer().seek(120000);
        driver.waitMs(300);
        driver.back();
        driver.waitUntil(() -> {
            synchronized (server.data()) {
                return "120".equals(EpgServer.find(server.find("users", "userid", "alice").getAsJsonArray("bookmarks"),
                        "contentcode", "vod001").get("breakpoint").getAsString());
            }
        });

        JsonObject mark;
        synchronized (server.data()) {
            mark = EpgServer.find(server.find("users", "userid", "alice").getAsJsonArray("bookmarks"), "contentcode", "vod001");
        }
        assertNotNull("bookmark saved on the server", mark);
        assertEquals("120", mark.get("breakpoint").getAsString());

        open();
        assertTrue(CommonFunc.getPlayer().getCurrentPosition() >= 120000);
    }
}
