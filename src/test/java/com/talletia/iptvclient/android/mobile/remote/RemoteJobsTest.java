/*
 * Robolectric tests that drive the remote-control page through AppDriver and check what reaches
 * the EpgServer the driver returns. Each test logs the test user in through SDKLoginMgr, names the
 * page in the "start.activity" system property and calls driver.start, then checks the server's
 * data: the keys, texts and TCP messages recorded for the first set-top box, each user's
 * bound-account list, and the request log. setUp nulls the static "instance" field of three
 * classes by reflection, so those objects are not carried over from an earlier test through that
 * field. setUp also saves two ConfigMgr properties before setting both to "0", and tearDown writes
 * the saved values back. Most tests first poll with driver.waitUntil and then assert the same
 * condition, so a timeout shows up as a failed assertion whose message carries the collected
 * state.
 */
package com.talletia.iptvclient.android.mobile.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.ahmobile.epgserver.EpgServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talletia.iptvclient.android.mobile.dlna.stb.fragment.STBMgrFragment;
import com.talletia.iptvclient.android.mobile.remote.activity.RemoteActivity;
import com.video.androidsdk.cast.bean.DLNAEvent;
import com.video.androidsdk.login.SDKLoginMgr;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.start.AppDriver;
import com.video.androidsdk.cast.bean.Device;
import com.video.androidsdk.common.config.ConfigMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** The remote page, the set-top box list and DLNA, with alice logged in and the stand-in box. */
@RunWith(RobolectricTestRunner.class)
public class RemoteJobsTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own driver,
     * which tearDown stops.
     */
    private final AppDriver driver = new AppDriver();
    private EpgServer server;
    private String multiProfile;
    private String isShow;

    @Before
    public void setUp() throws Exception {
        // If any of these classes or its "instance" field does not exist, Class.forName or
        // getDeclaredField throws and setUp fails before any test runs.
        for (String name : new String[] {"com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager",
                "com.video.androidsdk.cast.SDKCastMgr", "com.video.androidsdk.login.SDKLoginMgr"}) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            // Passing null as the target works only because "instance" is a static field; the
            // value written is null.
            field.set(null, null);
        }
        server = driver.server();
        // Both values are read before they are overwritten just below, so that tearDown can write
        // back what was there before this test.
        multiProfile = ConfigMgr.readPropertie("IsSupportMultiProfile");
        isShow = ConfigMgr.readPropertie("isShow");
        ConfigMgr.writeProperties("IsSupportMultiProfile", "0");
        ConfigMgr.writeProperties("isShow", "0");
    }

    @After
    public void tearDown() {
        // the settings are statics shared with the other tests of the run
        ConfigMgr.writeProperties("IsSupportMultiProfile", multiProfile);
        ConfigMgr.writeProperties("isShow", isShow);
        // Cleared so that a later driver.start in another test does not open this test's page.
        System.clearProperty("start.activity");
        driver.stop();
    }

    /** alice logged in through the SDK (as the app's login does), then the remote page as the app opens it. */
    private RemoteActivity startRemote() throws Exception {
        // The cast holds only because start opens the class it is given through the start.activity
        // property.
        return (RemoteActivity) start(RemoteActivity.class);
    }

    private android.app.Activity start(Class<?> page) throws Exception {
        // A one-element array lets the anonymous listener store the return code, because Java
        // lambdas and inner classes may only capture effectively final locals.
        final String[] code = new String[1];
        SDKLoginMgr.getInstance().startLogin("alice", "alice123", new SDKLoginMgr.ISDKLoginReturnListener() {
            @Override
            public void onLoginReturn(String returnCode, String errorMsg) {
                code[0] = returnCode;
            }
        });
        // Polls up to 100 times at 50 ms, which is about 5 s; if the listener never fires, code[0]
        // stays null and the assertion below fails with null against "0".
        for (int i = 0; i < 100 && code[0] == null; i++) {
            driver.waitMs(50);
        }
        assertEquals("0", code[0]);
        // The property must be set before driver.start, which opens the class named there.
        System.setProperty("start.activity", page.getName());
        android.app.Activity activity = driver.start();
        // Gives the opened page 600 ms to settle before the caller touches its views.
        driver.waitMs(600);
        return activity;
    }

    /** Logged in, the box found and chosen, the remote page open. */
    private void openRemoteWithBox() throws Exception {
        startRemote();
        DlnaManager.getInstance().refresh();
        // Waits for exactly one discovered device, the single entry in the server's device list.
        driver.waitUntil(() -> DlnaManager.getInstance().getDeviceList().size() == 1);
        assertEquals(1, DlnaManager.getInstance().getDeviceList().size());
        // selectDevice must return 0 here; the later key and playback checks depend on this device
        // being chosen.
        assertEquals(0, DlnaManager.getInstance().selectDevice(DlnaManager.getInstance().getDeviceList().get(0)));
    }

    /** Driver steps, e.g. the camera's "qr TEXT". */
    private void steps(String... lines) throws Exception {
        // driver.follow reads its steps from a file, so the lines are written to a temporary file,
        // one step per line, and the file is deleted after they run.
        java.io.File file = java.io.File.createTempFile("steps", ".txt");
        java.nio.file.Files.write(file.toPath(), java.util.Arrays.asList(lines));
        driver.follow(file);
        file.delete();
    }

    /** The boxes bound to the users of the stand-in (the main screen logs in on its own at its start). */
    private String boundBoxes() {
        // Joins the binduserlist JSON of every user. A user without that field adds the text
        // "null", because StringBuilder.append(Object) writes "null" for a null reference. Callers
        // only test with contains.
        StringBuilder out = new StringBuilder();
        // All reads and writes of the server's data in these tests hold the lock on server.data().
        synchronized (server.data()) {
            for (JsonElement user : server.list("users")) {
                out.append(user.getAsJsonObject().get("binduserlist"));
            }
        }
        return out.toString();
    }

    private JsonObject boxState() {
        synchronized (server.data()) {
            JsonObject box = server.list("stbdevices").get(0).getAsJsonObject();
            // deepCopy returns a snapshot that the caller can read after the lock is released. A
            // box with no "state" yields an empty object, so keys() returns an empty list.
            return box.has("state") ? box.getAsJsonObject("state").deepCopy() : new JsonObject();
        }
    }

    private ArrayList<String> keys() {
        ArrayList<String> out = new ArrayList<String>();
        JsonObject state = boxState();
        if (state.has("keys")) {
            for (JsonElement e : state.getAsJsonArray("keys")) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        // The arguments are downTime, eventTime, action, x, y and metaState: one event at (1,1)
        // whose down time equals its event time.
        MotionEvent e = MotionEvent.obtain(t, t, action, 1, 1, 0);
        v.dispatchTouchEvent(e);
        // The event came from MotionEvent.obtain's pool and is handed back once it has been
        // dispatched.
        e.recycle();
    }

    private int dlnaActions() {
        int n = 0;
        // Counts the logged requests whose text contains "/dlna/action"; the speech test compares
        // this count before and after a result.
        for (String r : server.requests()) {
            if (r.contains("/dlna/action")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void favouriteBoxComesOnline() throws Exception {
        // the box chosen at an earlier start is the favourite
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("dlnadevice", 0).edit()
                .putString("udn", "uuid:stb-0001").putString("mac", "00:11:22:33:44:55").commit();
        // Every DLNA event name the listener receives is recorded here, so the wait below can look
        // for the online event.
        final ArrayList<String> events = new ArrayList<String>();
        DlnaManager.getInstance().registerListener(new DlnaManager.DlnaEventListener() {
            @Override
            public void onDlnaEvent(DLNAEvent event) {
                events.add(event.getEvent());
            }
        });
        startRemote();
        DlnaManager.getInstance().refresh();
        // Waits for both the online event and a current device whose MAC equals the one saved in
        // the "dlnadevice" preferences.
        driver.waitUntil(() -> events.contains("dlna.device.online")
                && "00:11:22:33:44:55".equals(DlnaManager.getInstance().getCurrentDevice().getMacAddress()));
        assertEquals("uuid:stb-0001", DlnaManager.getInstance().getDeviceList().get(0).getUDN());
        assertTrue(events.toString(), events.contains("dlna.device.online"));
        assertEquals("00:11:22:33:44:55", DlnaManager.getInstance().getCurrentDevice().getMacAddress());
    }

    @Test
    public void keysAndNumberPadReachTheBox() throws Exception {
        openRemoteWithBox();
        View up = driver.find("id:remote_key_up");
        touch(up, MotionEvent.ACTION_DOWN);
        driver.waitMs(200); // a finger holds the key a moment: the key repeats on its own thread while held
        touch(up, MotionEvent.ACTION_UP);
        // "38" is the key code this test expects the box to have recorded after the up key is
        // pressed and released.
        driver.waitUntil(() -> keys().contains("38"));
        assertTrue(keys().toString(), keys().contains("38"));

        driver.find("id:num5").performClick();
        driver.waitUntil(() -> keys().contains("53"));
        assertTrue(keys().toString(), keys().contains("53"));
        // The pressed digit is shown at once; after 1200 ms the display is expected to be empty
        // again.
        assertEquals("5", ((TextView) driver.find("id:txt_num_show")).getText().toString());
        driver.waitMs(1200);
        assertEquals("", ((TextView) driver.find("id:txt_num_show")).getText().toString());
    }

    @Test
    public void withoutBoxAsksToChooseOne() throws Exception {
        startRemote();
        // With no box chosen, only ACTION_DOWN is sent: the page shows the remote_state panel and
        // the box records no keys.
        touch(driver.find("id:remote_key_ok"), MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, driver.find("id:remote_state").getVisibility());
        assertTrue(keys().isEmpty());
        // a box picked from the header's name: the panel leaves the pad
        DlnaManager.getInstance().refresh();
        // Discovery runs, but no device is selected, so the header's name list is where the box
        // gets chosen.
        driver.waitMs(1500);
        driver.tap("id:remote_device_name");
        driver.tap("Living room box");
        // The view is looked up from driver.current() each time, so the check reads the activity
        // in front when the lambda runs.
        driver.waitUntil(() -> driver.current().findViewById(R.id.remote_state).getVisibility() == View.GONE);
        assertEquals(View.GONE, driver.current().findViewById(R.id.remote_state).getVisibility());
    }

    @Test
    public void playbackOnTheBoxIsMirroredAndControlled() throws Exception {
        openRemoteWithBox();
        ((android.support.v4.view.ViewPager) driver.find("id:remote_pager")).setCurrentItem(2);
        driver.waitMs(300);
        driver.find("id:remote_play_start").performClick();
        // A max of 5400 and progress 120 are the values the box reports. The total time is
        // formatted as 5400 s = 90 min = "01:30:00".
        driver.waitUntil(() -> ((SeekBar) driver.find("id:remote_seekbar")).getMax() == 5400
                && ((SeekBar) driver.find("id:remote_seekbar")).getProgress() == 120);
        SeekBar bar = (SeekBar) driver.find("id:remote_seekbar");
        assertEquals(5400, bar.getMax());
        assertEquals(120, bar.getProgress());
        assertEquals("01:30:00", ((TextView) driver.find("id:remote_time_total")).getText().toString());
        driver.find("id:remote_play_pause").performClick();
        driver.find("id:remote_play_stop").performClick();
        // Pause and stop each send one key, and the box must have recorded both codes.
        driver.waitUntil(() -> keys().contains("4107") && keys().contains("4108"));
        assertTrue(keys().toString(), keys().contains("4107") && keys().contains("4108"));
    }

    @Test
    public void whatTheBoxPlaysIsPlayedOnThePhone() throws Exception {
        openRemoteWithBox();
        driver.tap("id:remote_fetch");
        // Tapping fetch must lead the app to request both server pages; only the request log is
        // checked, not what is played.
        driver.waitUntil(() -> server.requests().toString().contains("sdk_getbackplayinfo.jsp")
                && server.requests().toString().contains("sdk_getvoddetailwithurl.jsp"));
        assertTrue(server.requests().toString(), server.requests().toString().contains("sdk_getbackplayinfo.jsp"));
        assertTrue(server.requests().toString(), server.requests().toString().contains("sdk_getvoddetailwithurl.jsp"));
    }

    @Test
    public void speechIsSentToTheBox() throws Exception {
        openRemoteWithBox();
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.CHINESE); // the voice panel hands on the best text in Chinese
        try {
            touch(driver.find("id:remote_voice"), MotionEvent.ACTION_DOWN);
            // A touch-down on the voice key opens the listening dialog and creates a
            // SpeechRecognizer.
            assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the listening panel
            SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
            assertNotNull(recognizer);
            assertTrue(((ShadowSpeechRecognizer) org.robolectric.shadow.api.Shadow.extract(recognizer)).getLastRecognizerIntent() // the recording stays in the app's own folder
                    .getStringExtra("outfile").startsWith(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir().getPath()));
            // The count is taken before the result is delivered, so the check below counts only
            // the actions that the result causes.
            int before = dlnaActions();
            Bundle results = new Bundle(); // the recogniser's candidate texts, best first
            // Two candidates in best-first order; the checks below expect only the first one,
            // "news", to be sent.
            results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(java.util.Arrays.asList("news", "nudes")));
            ((ShadowSpeechRecognizer) org.robolectric.shadow.api.Shadow.extract(recognizer)).triggerOnResults(results);
            // The result must add exactly two DLNA actions and close the dialog.
            driver.waitUntil(() -> dlnaActions() == before + 2 && !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(before + 2, dlnaActions());
            JsonArray texts = boxState().getAsJsonArray("texts");
            // The last text the box received is a JSON message with errorcode 0, action 100 and
            // the best candidate as its value.
            assertEquals("{\"errorcode\":0,\"action\":100,\"value\":\"news\"}", texts.get(texts.size() - 1).getAsString());
            assertFalse(ShadowDialog.getLatestDialog().isShowing()); // closed a second after the result
        } finally {
            // Restored in finally so that a failed assertion does not leave the Chinese locale set
            // for later tests.
            java.util.Locale.setDefault(locale);
        }
    }

    /** Connect links the remote-client SDK to the box over TCP; the voice panel's request is answered by the box. */
    @Test
    public void voiceRequestRoundTripOverTcp() throws Exception {
        openRemoteWithBox();
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.CHINESE); // the voice panel hands on the best text in Chinese
        try {
            // Connect is tapped first, and the 800 ms wait lets the TCP link come up before speech
            // is triggered.
            driver.tap("id:remote_connect");
            driver.waitMs(800);
            touch(driver.find("id:remote_voice"), MotionEvent.ACTION_DOWN);
            Bundle results = new Bundle();
            results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(java.util.Arrays.asList("news")));
            ((ShadowSpeechRecognizer) org.robolectric.shadow.api.Shadow.extract(
                    ShadowSpeechRecognizer.getLatestSpeechRecognizer())).triggerOnResults(results);
            // Polls up to 40 times at 50 ms, about 2 s, taking the newest entry of the box's
            // recorded TCP messages, or null while there are none.
            JsonObject request = null;
            for (int i = 0; i < 40 && request == null; i++) {
                driver.waitMs(50);
                synchronized (server.data()) {
                    JsonArray got = server.list("stbtcpmessages");
                    request = got.size() == 0 ? null : got.get(got.size() - 1).getAsJsonObject();
                }
            }
            assertNotNull("the box got no TCP request", request);
            // The TCP request carries the same action 100 and value as the DLNA text message in
            // the speech test.
            assertEquals(100, request.get("action").getAsInt());
            assertEquals("news", request.get("value").getAsString());
            String session = request.get("sessionid").getAsString();
            // Waits up to about 2 s for the session named in the request to be closed by the box's
            // answer.
            for (int i = 0; i < 40 && com.talletia.remoteclientsdk.session.SessionManager.getInstance().hasSession(session); i++) {
                driver.waitMs(50);
            }
            // the box's answer closed the session (else it stays open until its 30 s timeout)
            assertFalse(com.talletia.remoteclientsdk.session.SessionManager.getInstance().hasSession(session));
        } finally {
            java.util.Locale.setDefault(locale);
        }
    }

    @Test
    public void accountBoundFromTheRemotePage() throws Exception {
        openRemoteWithBox();
        driver.tap("id:remote_bind");
        // The account typed here is the value expected in the user's binduserlist once the confirm
        // dialog's OK is pressed.
        driver.type("id:remote_bind_account", "STB-0042");
        driver.tap("id:remote_bind_ok");
        // Binding asks for confirmation in a dialog, which is the latest one shown after the OK
        // tap.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.rl_button_ok).performClick();
        driver.waitUntil(() -> server.find("users", "userid", "alice").getAsJsonArray("binduserlist").toString().contains("STB-0042"));
        synchronized (server.data()) {
            JsonArray bound = server.find("users", "userid", "alice").getAsJsonArray("binduserlist");
            assertTrue(bound.toString(), bound.toString().contains("STB-0042"));
        }
    }

    @Test
    public void accountBoundByScanningTheBoxCode() throws Exception {
        // Starts from the main activity instead, so the bind is reached through its "Remote" tab.
        start(com.talletia.iptvclient.android.mobile.MainActivity.class);
        driver.tap("Remote");
        driver.waitMs(800);
        driver.tap("id:remote_bind");
        driver.tap("id:remote_bind_scan");
        // the camera sees the box's code: the main screen asks to bind the box's IPTV account
        steps("qr {\"stbid\":\"STB-0001\",\"deviceid\":\"uuid:stb-0001\"}");
        // Confirms the bind prompt shown after the scan.
        driver.tap("id:more_logout_dialog_ok");
        driver.waitUntil(() -> boundBoxes().contains("STB-0001"));
        assertTrue(boundBoxes(), boundBoxes().contains("STB-0001"));
    }

    @Test
    public void scannedCodeBindsTheBoxOnlyWhenItIsABoxCode() throws Exception {
        RemoteActivity activity = startRemote();
        DlnaManager.getInstance().refresh();
        driver.waitMs(1500);
        // Opens the box manager fragment in the remote activity; the 2600 ms wait lets its list
        // load.
        activity.start(new STBMgrFragment());
        driver.waitMs(2600);
        // a code of other text: the scan screen closes with no ids, nothing is bound
        driver.tap("id:stb_bind");
        driver.tap("id:btn_qr_guide_scan");
        // The scan of plain text leaves the same activity in front, shows the failure toast and
        // binds nothing.
        steps("qr hello", "wait 500");
        assertEquals(activity, driver.current());
        assertEquals(activity.getString(R.string.get_iptv_userID_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(boundBoxes(), !boundBoxes().contains("STB-0001"));
        // the box's code: its user id and device id come back through the guide, the box is bound
        driver.tap("id:stb_bind");
        driver.tap("id:btn_qr_guide_scan");
        // A box code with "userid" and "deviceid" binds the box and shows the success toast; the
        // second step waits 1500 ms for it.
        steps("qr {\"userid\":\"STB-0001\",\"deviceid\":\"uuid:stb-0001\"}", "wait 1500");
        assertTrue(boundBoxes(), boundBoxes().contains("STB-0001"));
        assertEquals(activity.getString(R.string.connect_iptv_account_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boxesListedAndRenamed() throws Exception {
        RemoteActivity activity = startRemote();
        DlnaManager.getInstance().refresh();
        driver.waitMs(1500);
        activity.start(new STBMgrFragment());
        // The box appears in the manager's list under its reported name.
        driver.waitUntil(() -> driver.find("Living room box") != null);
        assertNotNull(driver.find("Living room box"));
        driver.tap("id:stb_item_rename");
        driver.waitMs(300);
        driver.type("id:stb_name_edit", "Kitchen");
        driver.tap("id:stb_name_save");
        // The new name is stored in the "stbcachefile" preferences, keyed by the box's UDN.
        driver.waitUntil(() -> "Kitchen".equals(driver.current().getSharedPreferences("stbcachefile", 0).getString("uuid:stb-0001", null)));
        assertEquals("Kitchen", driver.current().getSharedPreferences("stbcachefile", 0).getString("uuid:stb-0001", null));
        // The list must show the new name right away, without a refresh.
        assertNotNull("the list shows the new name at once", driver.find("Kitchen"));
    }
}
