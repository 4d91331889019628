/*
 * Plays a video in PlayBackService's floating window and switches the faked active network between
 * Wi-Fi, mobile and none. After each switch, it checks the mobile-data tip and the player state.
 * setUp clears NetworkStateReceiver's static receiver and observers, then starts the app and logs
 * in. A switch only reaches the service after the test registers the receiver for this
 * Application. The service is built by hand from the start intent that PlayBackService.start
 * recorded.
 */
package com.talletia.iptvclient.android.common.function.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.ahmobile.epgserver.EpgServer;
import com.talletia.iptvclient.android.common.netstate.NetWorkUtil;
import com.talletia.iptvclient.android.common.netstate.NetworkStateReceiver;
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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.List;

/** Losing Wi-Fi for mobile data pauses playback behind a "continue on mobile data?" tip. */
@RunWith(RobolectricTestRunner.class)
public class NetworkWarningTest {
    private final AppDriver driver = new AppDriver();
    private EpgServer server;

    @Before
    public void setUp() throws Exception {
        // Robolectric keeps statics between tests: a receiver registered by an earlier test (the TV
        // page registers it) belongs to that test's Application and would keep this one's from
        // registering, and its observers are of activities already gone.
        Field receiver = NetworkStateReceiver.class.getDeclaredField("receiver");
        receiver.setAccessible(true);
        receiver.set(null, null);
        Field observers = NetworkStateReceiver.class.getDeclaredField("observers");
        observers.setAccessible(true);
        synchronized (observers.get(null)) {
            ((List<?>) observers.get(null)).clear();
        }
        // Returns the fake server, whose baseUrl serves the media played below.
        server = PlayerTestSupport.startAndLogin(driver, "alice", "alice123");
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Replaces the active network and broadcasts CONNECTIVITY_ACTION, then waits 100 ms so the
     * receiver and the service can react before the asserts.
     */
    private void switchNetwork(Application app, int type, boolean connected) throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Type and state come from the arguments; connected=false gives a DISCONNECTED network
        // that getNetType reports as noneNet.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        driver.waitMs(100);
    }

    @Test
    public void mobileDataPausesUntilUserAgreesAndWifiHidesTheTip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        switchNetwork(app, ConnectivityManager.TYPE_WIFI, true);
        assertEquals(NetWorkUtil.netType.wifi, NetWorkUtil.getNetType(app));
        // Robolectric only records the start request, so the intent is taken from the application
        // and the service is built with it.
        PlayBackService.start(app, server.baseUrl() + "/media/vod001.mp4", "The Long Road", 1, 0);
        Intent intent = shadowOf(app).getNextStartedService();
        ServiceController<PlayBackService> controller = Robolectric.buildService(PlayBackService.class, intent).create();
        PlayBackService service = controller.get();
        // buildService(...).create() does not deliver the start command, so it is called here to
        // begin playback.
        service.onStartCommand(intent, 0, 1);
        // Registered after setUp cleared the static receiver, so this test's Application gets its
        // own receiver.
        NetworkStateReceiver.registerNetworkStateReceiver(app);
        driver.waitUntil(() -> PlayBackService.getCurrentPlayer().isPlaying());
        View tip = service.floatView.findViewById(R.id.float_mobile_tip);
        assertTrue(PlayBackService.getCurrentPlayer().isPlaying());
        assertFalse(tip.isShown());

        // Wi-Fi gone, mobile data on: playback stops and the tip asks.
        switchNetwork(app, ConnectivityManager.TYPE_MOBILE, true);
        assertTrue(NetWorkUtil.isMobile(app));
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertFalse(PlayBackService.getCurrentPlayer().isPlaying());

        // "Continue" allows mobile data for the rest of the run.
        service.floatView.findViewById(R.id.float_resume).performClick();
        assertEquals(View.GONE, tip.getVisibility());
        assertTrue(PlayBackService.getCurrentPlayer().isPlaying());

        // Network off and back on Wi-Fi: no tip.
        switchNetwork(app, ConnectivityManager.TYPE_MOBILE, false);
        assertEquals(NetWorkUtil.netType.noneNet, NetWorkUtil.getNetType(app));
        switchNetwork(app, ConnectivityManager.TYPE_WIFI, true);
        assertEquals(View.GONE, tip.getVisibility());
        // Destroys the service so its player and floating window don't carry over into later
        // tests.
        controller.destroy();
    }
}
