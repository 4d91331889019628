/*
 * Starts the app against the test EPG server, logs the test user in on the main screen and opens
 * HostActivity pages for the order tests. setUp must run first: it resets shared test state and
 * keeps the server that alice, addOrder and orderCount read. startLoggedIn then starts
 * MainActivity, logs in and switches to the Mine tab. openHost and confirmLatestDialog act on
 * whatever activity the driver has on top. Reads and writes of the user's seeded order list lock
 * on the server's data object. tearDown clears the start-activity property and stops the driver.
 */
package com.talletia.iptvclient.android.mobile.order;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;

import com.ahmobile.android.tvclient.R;
import com.ahmobile.epgserver.EpgServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talletia.iptvclient.android.ShellTestState;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.start.AppDriver;
import com.video.androidsdk.common.config.ConfigMgr;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** The main screen with alice logged in, her orders seeded, and the HostActivity pages of the orders part. */
public class OrdersDriver {
    public final AppDriver driver = new AppDriver();
    /**
     * Set only by setUp; null until then.
     */
    public EpgServer server;

    public void setUp() throws Exception {
        ShellTestState.reset();
        server = driver.server();
        // Both config flags are written before startLoggedIn starts any activity.
        ConfigMgr.writeProperties("IsSupportMultiProfile", "0");
        ConfigMgr.writeProperties("isShow", "0");
    }

    public void tearDown() {
        System.clearProperty("start.activity");
        driver.stop();
    }

    /**
     * Looks the user record up by userid on each call, so it always reflects the server's current
     * data.
     */
    public JsonObject alice() {
        return server.find("users", "userid", "alice");
    }

    /** A paid order of alice (only a test may set one). */
    public void addOrder(String json) {
        synchronized (server.data()) {
            JsonObject alice = alice();
            // The orders array is created on first use, so the first addOrder on a user with none
            // still works.
            if (!alice.has("orders")) {
                alice.add("orders", new JsonArray());
            }
            // The JSON text is parsed with the server's own Gson instance before it is appended.
            alice.getAsJsonArray("orders").add(EpgServer.gson().fromJson(json, JsonObject.class));
        }
    }

    public int orderCount() {
        synchronized (server.data()) {
            // Zero when the user has no orders array yet.
            return alice().has("orders") ? alice().getAsJsonArray("orders").size() : 0;
        }
    }

    public MainActivity startLoggedIn() throws Exception {
        System.setProperty("start.activity", MainActivity.class.getName());
        MainActivity main = (MainActivity) driver.start();
        LoginManager.getInstance().init(main);
        // A fixed wait after init, before login is called.
        driver.waitMs(1500);
        LoginManager.getInstance().login("alice", "alice123");
        // Polls at most 60 times 50 ms, about three seconds; if login has still not finished, the
        // assert below fails.
        for (int i = 0; i < 60 && !LoginManager.isLoggedIn(); i++) {
            driver.waitMs(50);
        }
        assertTrue("alice logged in", LoginManager.isLoggedIn());
        showMineTab(main);
        return main;
    }

    /** The orders pages are reached from the Mine tab (the home page's banner is paused while it is hidden). */
    public static void showMineTab(MainActivity main) {
        java.util.List<com.talletia.iptvclient.android.mobile.home.tab.config.TabConfig> tabs =
                com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager.getInstance().getTabConfigs();
        for (int i = 0; i < tabs.size(); i++) {
            // Tabs are matched by name, and the click goes to the tab view at the same index, so
            // the config list and the tab bar's children must be in the same order.
            if (tabs.get(i).tabName == com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager.TabName.MINE) {
                ((android.view.ViewGroup) main.findViewById(R.id.llayout_main_tabs)).getChildAt(i).performClick();
            }
        }
    }

    public void openHost(String type, Bundle bundle) throws Exception {
        // A null bundle is replaced by an empty one, so the host page always receives a bundle.
        HostActivity.startHostActivity(driver.current(), type, bundle == null ? new Bundle() : bundle);
        // Runs pending work, then waits a fixed time for the page to load.
        driver.pump();
        driver.waitMs(1500);
    }

    /** Confirms the dialog and waits until answered holds (what the caller then asserts). */
    public void confirmLatestDialog(BooleanSupplier answered) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a confirm dialog shows", dialog != null && dialog.isShowing());
        // Clicks OK and waits on the caller's condition, so the caller's assertions see the
        // server's answer.
        dialog.findViewById(R.id.rl_button_ok).performClick();
        driver.waitUntil(answered);
    }
}
