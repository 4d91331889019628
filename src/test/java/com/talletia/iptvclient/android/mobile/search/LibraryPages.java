package com.talletia.iptvclient.android.mobile.search;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.ShellTestState;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.start.AppDriver;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Logs alice in against the stand-in server and opens search / library pages as HostActivity types. */
public class LibraryPages {
    public final AppDriver driver = new AppDriver();
    public ActivityController<HostActivity> controller;

    public void logIn() throws Exception {
        ShellTestState.reset();
        driver.server();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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
        controller = Robolectric.buildActivity(HostActivity.class, intent).setup().visible();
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
