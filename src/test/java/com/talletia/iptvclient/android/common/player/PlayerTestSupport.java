package com.talletia.iptvclient.android.common.player;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ahmobile.epgserver.EpgServer;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.start.AppDriver;
import com.video.androidsdk.login.SDKLoginMgr;

import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.RuntimeEnvironment;

/**
 * Player tests: the stand-in server and a signed-in user (the driver's media player plays every
 * stream, for 10 minutes).
 */
public final class PlayerTestSupport {
    private PlayerTestSupport() {
    }

    public static EpgServer startAndLogin(AppDriver driver, String user, String password) throws Exception {
        EpgServer server = driver.server();
        AtomicReference<String> code = new AtomicReference<String>();
        SDKLoginMgr.getInstance().startLogin(user, password, (c, m) -> code.set(c));
        for (int i = 0; i < 250 && code.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!"0".equals(code.get())) {
            throw new IllegalStateException("login failed: " + code.get());
        }
        // kept as the app's login keeps it: the main screen logs in again with the stored account
        // and the profile chosen at an earlier start (the user's first one)
        UserProfile profile = new UserProfile(RuntimeEnvironment.getApplication());
        profile.setAccount(user);
        profile.setPassword(password);
        synchronized (server.data()) {
            profile.setProfileCode(server.find("users", "userid", user).getAsJsonArray("profiles")
                    .get(0).getAsJsonObject().get("profilecode").getAsString());
        }
        return server;
    }
}
