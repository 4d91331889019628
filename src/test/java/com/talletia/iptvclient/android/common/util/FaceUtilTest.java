/*
 * Tests the face check against the driver's EPG server, where the user's stored face feature is a
 * SHA-1 hex of the picture bytes. The first test stores the feature of one text and calls
 * FaceUtil.uploadPicture twice: the matching bytes pass and other bytes fail. The second test
 * drives the play path through scripted steps. With no feature stored, the upload is refused and
 * no play status is sent. Once the feature of the captured picture is stored, the same steps pass
 * and the channel plays. tearDown writes the two config flags back and clears the start property,
 * because the second test changes them and they outlive a test.
 */
package com.talletia.iptvclient.android.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;

import com.ahmobile.epgserver.EpgServer;
import com.talletia.iptvclient.android.ShellTestState;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.start.AppDriver;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.login.SDKLoginMgr;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/** The face check of the innovative service, as the play check and registration send it. */
@RunWith(RobolectricTestRunner.class)
public class FaceUtilTest {

    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        System.clearProperty("start.activity");
        ConfigMgr.writeProperties("Innovative_Service_Flag", "0");
        ConfigMgr.writeProperties("IsSupportMultiProfile", "1");
        driver.stop();
    }

    /**
     * Lowercase hex of the SHA-1 digest, two characters per byte, so the 20-byte digest gives 40
     * characters. %02x keeps leading zeros: byte 0x0a gives "0a".
     */
    private static String sha1(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * Polls up to 250 times at 20 ms each, about 5 s. It idles the main looper each round so
     * callbacks posted there can run, and returns null if no result arrived.
     */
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
        // Logs in through the SDK directly. The callback stores the return code, which must be
        // "0".
        SDKLoginMgr.getInstance().startLogin("alice", "alice123", (c, m) -> login.set(c));
        assertEquals("0", await(login));
        // Computes the same hex as sha1(), inline. For this ASCII text the ISO-8859-1 bytes equal
        // the UTF-8 bytes uploaded below, so the hashes match.
        byte[] digest = MessageDigest.getInstance("SHA-1").digest("my-face".getBytes("ISO-8859-1"));
        StringBuilder feature = new StringBuilder();
        for (byte b : digest) {
            feature.append(String.format("%02x", b));
        }
        // Locks server.data() so the edit does not overlap the server's own access to that data.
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
        // Cleared so that await waits for the second callback instead of returning the first
        // result at once.
        result.set(null);
        FaceUtil.getInstance().uploadPicture("alice", "other".getBytes("UTF-8"), "/sdcard/face.jpg", "ch001", callback);
        // Different bytes give a different hash, so the check fails with return code 1.
        assertEquals("fail 1", await(result));
    }

    @Test
    public void playCheckTakesTheFaceAndPlaysOnlyForTheRegisteredOne() throws Exception {
        ShellTestState.reset();
        EpgServer server = driver.server();
        // The test changes these two settings and tearDown writes them back.
        ConfigMgr.writeProperties("Innovative_Service_Flag", "2");
        ConfigMgr.writeProperties("IsSupportMultiProfile", "0");
        // Tells the driver to start MainActivity.
        System.setProperty("start.activity", MainActivity.class.getName());
        MainActivity main = (MainActivity) driver.start();
        LoginManager.getInstance().init(main);
        driver.waitMs(1500);
        LoginManager.getInstance().login("alice", "alice123");
        // Waits up to 60 × 50 ms, that is 3 s, for the login to finish.
        for (int i = 0; i < 60 && !LoginManager.isLoggedIn(); i++) {
            driver.waitMs(50);
        }
        // One script, followed twice: open the TV tab, pick a channel, then take the face photo.
        File steps = File.createTempFile("facecheck", ".txt");
        Files.write(steps.toPath(), Arrays.asList("tap TV", "wait 1500", "tap All channels", "wait 1000",
                "tap id:rl_channel_item", "wait 1000", "qr alice-face", "tap id:btn_face_take", "wait 2000"));
        driver.follow(steps);
        // no face registered for alice: the upload is refused and nothing is played
        assertTrue(server.requests().toString().contains("userfeatureoperate.jsp"));
        assertFalse(server.requests().toString().contains("/mes/terminalplaystatus"));
        File face = new File(main.getCacheDir(), "face.jpg");
        // Recompresses the cached photo with compressToSize at size 100, to get the bytes the
        // upload carried.
        byte[] sent = BitmapCompressor.compressToSize(BitmapFactory.decodeFile(face.getAbsolutePath()), 100);
        synchronized (server.data()) {
            // the stand-in reads the form as text: its feature is the picture as that text holds it
            server.find("users", "userid", "alice").addProperty("facefeature",
                    sha1(new String(sent, "UTF-8").getBytes("ISO-8859-1")));
        }
        // the next play takes the face again; this time it is alice's and the channel plays
        driver.follow(steps);
        // The second run passes: the toast reports it, the play status reaches the server, and
        // MainActivity is still the current page.
        assertEquals("Check passed", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().toString().contains("/mes/terminalplaystatus"));
        assertTrue(driver.current() instanceof MainActivity);
    }
}
