/*
 * Runs the cast manager end to end against an EpgServer that each test starts: DLNA init,
 * device-change notifications, selection, setting a URI, transport state and a box config value.
 * Every asynchronous call reports through a lambda that fills an AtomicReference, and waitFor
 * polls that reference while running main-looper work. setUp clears the singleton and login state
 * and points the EPG domain at the new server before any call. tearDown stops the server.
 */
package com.video.androidsdk.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ahmobile.epgserver.EpgServer;
import com.video.androidsdk.cast.bean.Device;
import com.video.androidsdk.common.config.ConfigMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** DLNA control of the stand-in set-top box: discovery, selection, a URI to play and its transport state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SDKCastMgrTest {

    private EpgServer server;

    @Before
    public void setUp() throws Exception {
        // Depends on the private static field being named instance; renaming it makes this throw
        // NoSuchFieldException.
        java.lang.reflect.Field instance = SDKCastMgr.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // as at a program start: no devices found or selected by another test
        com.video.androidsdk.login.SDKLoginMgr.getInstance().logout(null); // no session left from another test's server
        server = EpgServer.start();
        // The base URL is known only once the server has started, so the domain is written after
        // start.
        ConfigMgr.writeProperties(ConfigMgr.KEY_EPG_DOMAIN, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Up to 250 rounds of 20 ms, about 5 s. Idling the main looper each round runs callbacks
     * posted to it. On timeout it returns quietly with the reference still null, so the next
     * assertion fails instead.
     */
    private static void waitFor(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 250 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void foundBoxPlaysAUriAndAnswersItsState() throws Exception {
        SDKCastMgr cast = SDKCastMgr.getInstance();
        List<Integer> notified = new ArrayList<Integer>();
        cast.setNotifyListener((type, devices) -> notified.add(type));
        AtomicReference<String> init = new AtomicReference<String>();
        cast.initDLNA((c, m) -> init.set(c));
        waitFor(init);
        // The code "0" is the success value; the later "-1" marks a failed action.
        assertEquals("0", init.get());
        // The box is both a renderer and a server, so both lists changed.
        assertTrue(notified.contains(SDKCastMgr.NOTIFY_DMR_CHANGED));
        assertTrue(notified.contains(SDKCastMgr.NOTIFY_DMS_CHANGED));
        // Assumes discovery found at least one renderer; an empty list throws here.
        Device box = cast.getDMRList().get(0);
        assertEquals("STB-0001", box.getSTBName());

        // Nothing is selected yet, so an action fails.
        AtomicReference<String> early = new AtomicReference<String>();
        cast.getTransportInfo((c, m, map) -> early.set(c));
        waitFor(early);
        assertEquals("-1", early.get());

        // A uuid that discovery never reported is rejected with -1, while the found box gives 0.
        assertEquals(-1, cast.selectDevice(new Device("uuid:none", "", "", "", "")));
        assertEquals(0, cast.selectDevice(box));
        AtomicReference<String> set = new AtomicReference<String>();
        cast.setAVTransportURI(server.baseUrl() + "/media/vod001.mp4", "", (c, m, map) -> set.set(c));
        waitFor(set);
        assertEquals("0", set.get());
        AtomicReference<Map<String, String>> info = new AtomicReference<Map<String, String>>();
        cast.getTransportInfo((c, m, map) -> info.set(map));
        waitFor(info);
        assertEquals("PLAYING", info.get().get("CurrentTransportState"));

        AtomicReference<Map<String, String>> scene = new AtomicReference<Map<String, String>>();
        cast.getSTBConfig("1", "currentscene", (c, m, map) -> scene.set(map));
        waitFor(scene);
        // Only checks that the KeyValue key exists, not its value.
        assertNotNull(scene.get().get("KeyValue"));
    }
}
