package com.talletia.iptvclient.android.mobile.search;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import com.ahmobile.android.tvclient.R;
import com.ahmobile.epgserver.EpgServer;
import com.google.gson.JsonObject;
import com.talletia.iptvclient.android.ShellTestState;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.start.AppDriver;
import com.video.androidsdk.common.config.ConfigMgr;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Logs alice in against the stand-in server and opens search / library pages as HostActivity types. */
public class LibraryPages {
    public final AppDriver driver = new AppDriver();
    public ActivityController<HostActivity> controller;
    public EpgServer server;

    public void logIn() throws Exception {
        ShellTestState.reset();
        server = driver.server();
        logInFrom(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * Logs in from a plain activity held by the driver, so that pages opened with openHost are
     * followed by the driver. The main screen is left out: its banners' Gallery fling reposts
     * itself at once and never ends under Robolectric, whose clock stands still while it idles.
     */
    public void startLoggedIn() throws Exception {
        ShellTestState.reset();
        server = driver.server();
        ConfigMgr.writeProperties("IsSupportMultiProfile", "0");
        ConfigMgr.writeProperties("isShow", "0");
        System.setProperty("start.activity", Activity.class.getName());
        try {
            logInFrom(driver.start());
        } finally {
            System.clearProperty("start.activity");
        }
    }

    public void openHost(String type, Bundle bundle) throws Exception {
        HostActivity.startHostActivity(driver.current(), type, bundle == null ? new Bundle() : bundle);
        driver.pump();
        driver.waitMs(1500);
    }

    public JsonObject alice() {
        return server.find("users", "userid", "alice");
    }

    private void logInFrom(Activity activity) throws Exception {
        LoginManager.getInstance().init(activity);
        driver.waitMs(1500);
        LoginManager.getInstance().login("alice", "alice123");
        for (int i = 0; i < 60 && !LoginManager.isLoggedIn(); i++) {
            driver.waitMs(50);
        }
        assertTrue(LoginManager.isLoggedIn());
    }

    /** HostActivity with "fragmenttype" = type; returns the page it hosts. */
    public Fragment open(String type, Bundle extras) throws Exception {
        Bundle bundle = extras == null ? new Bundle() : extras;
        bundle.putString("fragmenttype", type);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class).putExtras(bundle);
        // The window is attached before the page starts its requests: on a device the first frame
        // comes before any server answer, and pages (e.g. a ViewPager's children) rely on that.
        controller = Robolectric.buildActivity(HostActivity.class, intent).create().visible().start().postCreate(null).resume();
        driver.waitMs(1500);
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.rlayout_host);
    }

    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        driver.stop();
    }
}
