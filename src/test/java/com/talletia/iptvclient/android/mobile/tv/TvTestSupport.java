/*
 * Shared helper for the TV tests. reset prepares state and the server; startMain builds
 * MainActivity through Robolectric and polls until ChannelCache holds channels; openTvTab clicks
 * the second bottom tab and returns the fragment tagged TV. login, waitForRequest and userList
 * poll or read the server's recorded requests and user data, and stop tears down the activity
 * controller before the driver. openTvTab uses the activity set by startMain, so reset and
 * startMain must run first.
 */
package com.talletia.iptvclient.android.mobile.tv;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import com.ahmobile.android.tvclient.R;
import com.ahmobile.epgserver.EpgServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talletia.iptvclient.android.ShellTestState;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.start.AppDriver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the main screen against the stand-in server and opens the TV tab, as a user does. */
public class TvTestSupport {
    public final AppDriver driver = new AppDriver();
    /**
     * Set by startMain and null until then, which stop checks before tearing it down.
     */
    public ActivityController<MainActivity> controller;
    public MainActivity activity;

    public EpgServer server() {
        return driver.server();
    }

    public void reset() throws Exception {
        ShellTestState.reset();
        // The returned server is discarded; the call is made only for its effect on the driver
        // before startMain runs.
        driver.server();
    }

    public MainActivity startMain() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        activity = controller.get();
        // Waits at most 60 × 50 ms = 3 s for the channel cache to fill and returns even if it
        // never does, so callers may still see null or an empty list.
        for (int i = 0; i < 60 && (ChannelCache.getInstance().getChannels() == null
                || ChannelCache.getInstance().getChannels().isEmpty()); i++) {
            driver.waitMs(50);
        }
        return activity;
    }

    /** Taps the TV tab of the bottom bar and returns the fragment it shows. */
    public Fragment openTvTab() throws Exception {
        LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.llayout_main_tabs);
        // Child index 1 is the TV tab, so this relies on the order of the bottom bar's children.
        tabs.getChildAt(1).performClick();
        driver.waitMs(300);
        // Returns null if no fragment tagged TV was added during the 300 ms wait.
        return activity.getSupportFragmentManager().findFragmentByTag("TV");
    }

    public void login(String user, String password) throws Exception {
        LoginManager.getInstance().login(user, password);
        // Polls up to 200 × 50 ms = 10 s; a failed login simply returns, so callers must check the
        // outcome themselves.
        for (int i = 0; i < 200 && !LoginManager.isLoggedIn(); i++) {
            driver.waitMs(50);
        }
    }

    /** Waits until the server has served a request whose line contains path. */
    public boolean waitForRequest(String path) throws Exception {
        // Gives up after 60 × 50 ms = 3 s and returns false; the match is a substring search over
        // the whole list's string form, so a path seen in any earlier request also counts.
        for (int i = 0; i < 60; i++) {
            if (server().requests().toString().contains(path)) {
                return true;
            }
            driver.waitMs(50);
        }
        return false;
    }

    public JsonArray userList(String userId, String list) {
        // Reads while holding the server's data object as a lock, so the read does not interleave
        // with code locking the same object; deepCopy hands back a snapshot that later server
        // changes leave alone.
        synchronized (server().data()) {
            JsonObject user = server().find("users", "userid", userId);
            // An unknown user, or a user without that list, yields an empty array instead of null.
            return user != null && user.has(list) ? user.getAsJsonArray(list).deepCopy() : new JsonArray();
        }
    }

    public void stop() {
        if (controller != null) {
            // The controller goes through pause, stop and destroy in lifecycle order before the
            // driver stops.
            controller.pause().stop().destroy();
        }
        driver.stop();
    }
}
