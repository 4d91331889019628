package com.talletia.iptvclient.android.common.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ahmobile.epgserver.EpgServer;
import com.talletia.iptvclient.start.AppDriver;
import com.video.androidsdk.login.SDKLoginMgr;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicReference;

/** I9: the face check of the innovative service, as the play check and registration send it. */
@RunWith(RobolectricTestRunner.class)
public class FaceUtilTest {

    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.stop();
    }

    private static String await(AtomicReference<String> result) throws Exception {
        for (int i = 0; i < 250 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void faceCheckPassesOnlyForTheRegisteredPicture() throws Exception {
        EpgServer server = driver.server();
        AtomicReference<String> login = new AtomicReference<String>();
        SDKLoginMgr.getInstance().startLogin("alice", "alice123", (c, m) -> login.set(c));
        assertEquals("0", await(login));
        byte[] digest = MessageDigest.getInstance("SHA-1").digest("my-face".getBytes("ISO-8859-1"));
        StringBuilder feature = new StringBuilder();
        for (byte b : digest) {
            feature.append(String.format("%02x", b));
        }
        synchronized (server.data()) {
            server.find("users", "userid", "alice").addProperty("facefeature", feature.toString());
        }
        AtomicReference<String> result = new AtomicReference<String>();
        FaceUtil.FaceCallback callback = new FaceUtil.FaceCallback() {
            @Override
            public void onSuccess(String message) {
                result.set("ok");
            }

            @Override
            public void onFailure(int returnCode, String message) {
                result.set("fail " + returnCode);
            }
        };
        FaceUtil.getInstance().uploadPicture("alice", "my-face".getBytes("UTF-8"), "/sdcard/face.jpg", "ch001", callback);
        assertEquals("ok", await(result));
        result.set(null);
        FaceUtil.getInstance().uploadPicture("alice", "other".getBytes("UTF-8"), "/sdcard/face.jpg", "ch001", callback);
        assertEquals("fail 1", await(result));
    }
}
