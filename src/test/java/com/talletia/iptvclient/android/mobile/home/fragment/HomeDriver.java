package com.talletia.iptvclient.android.mobile.home.fragment;

import android.support.v4.app.Fragment;

import com.talletia.iptvclient.android.ShellTestState;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.start.AppDriver;

import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launcher against the stand-in server and waits for the HOME tab. */
class HomeDriver {
    final AppDriver app = new AppDriver();

    HomeFragment startHome() throws Exception {
        ShellTestState.reset();
        // A later start: the first one shows the intro pages instead of the main screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("launcher", 0).edit()
                .putBoolean("first_run", false).commit();
        app.start();
        for (int i = 0; i < 200 && homeFragment() == null; i++) {
            app.waitMs(50);
        }
        HomeFragment home = homeFragment();
        if (home == null) {
            throw new AssertionError("HOME tab not shown; on " + app.current());
        }
        return home;
    }

    MainActivity main() {
        return app.current() instanceof MainActivity ? (MainActivity) app.current() : null;
    }

    HomeFragment homeFragment() {
        MainActivity main = main();
        if (main == null) {
            return null;
        }
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("HOME");
        return tab instanceof HomeFragment && tab.getView() != null ? (HomeFragment) tab : null;
    }

    /** Waits until the server has answered a request whose "METHOD /path" contains part. */
    boolean waitRequest(String part) throws Exception {
        for (int i = 0; i < 100; i++) {
            if (app.server().requests().toString().contains(part)) {
                return true;
            }
            app.waitMs(50);
        }
        return false;
    }

    /**
     * Closes the profile choice that follows a login once it answers (the current profile stays);
     * a login of an earlier test class of the run may answer late and open a second one.
     */
    void closeProfileChoice() throws Exception {
        for (int i = 0; i < 200 && !(app.current() instanceof HostActivity); i++) {
            app.waitMs(50);
        }
        for (int n = 0; n < 3 && app.current() instanceof HostActivity; n++) {
            app.back();
            app.waitUntil(() -> app.current() instanceof MainActivity);
        }
    }
}
