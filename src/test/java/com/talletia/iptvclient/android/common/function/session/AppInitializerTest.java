/*
 * Tests the app update path end to end: a higher version code on the server makes
 * AppInitializer.checkManually show an update dialog, and confirming it starts UpdateService with
 * the APK URL. That service, run by hand, downloads the file and starts the package installer, and
 * cancel afterwards puts updateState back to 0. A second test points UpdateService at a path the
 * server lacks and expects a failure toast and no installer. Shared shell state is reset before
 * each test and the driver stopped after it.
 */
package com.talletia.iptvclient.android.common.function.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.ahmobile.android.tvclient.R;
import com.google.gson.JsonObject;
import com.talletia.iptvclient.android.common.config.AppKeys;
import com.talletia.iptvclient.android.common.update.UpdateService;
import com.talletia.iptvclient.android.ShellTestState;
import com.talletia.iptvclient.start.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The version check offers the update, confirming downloads the APK and starts the installer. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // AppKeys.updateApkPath is fixed in the first test's storage: the install test first
public class AppInitializerTest {

    /**
     * Gives each test its own server and helpers; driver.server() in a test body starts from this
     * instance.
     */
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        // Clears what ShellTestState holds, so each test starts from the same shared state.
        ShellTestState.reset();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void optionalUpdateIsOfferedDownloadedAndCancelResetsState() throws Exception {
        // The appversion record in the server's data tree gets versioncode 99, and the test then
        // expects the check to offer an update.
        JsonObject version = driver.server().data().getAsJsonObject("appversion");
        // Writes hold the lock of server.data(), as the other tests' reads and writes of that tree
        // do.
        synchronized (driver.server().data()) {
            version.addProperty("versioncode", 99);
            version.addProperty("updatetype", "1");
        }
        // A bare Activity is enough to host the dialog; the service and installer intents are then
        // read from its application's shadow.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppInitializer.getInstance().checkManually(activity);
        // Up to 60 polls of 50 ms, about 3 seconds, for the version request to come back and the
        // dialog to show.
        for (int i = 0; i < 60 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            driver.waitMs(50);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_update_confirm).performClick();
        // Robolectric only records a started service; the download runs only once the service is
        // built below.
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra("apkUrl").endsWith("/app/AHMobile.apk"));
        // Force travels as a string extra, so it is compared as the text false.
        assertEquals("false", service.getStringExtra("Force"));

        // create() then startCommand with flags 0 and start id 1 runs the service's download by
        // hand.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        File apk = new File(AppKeys.updateApkPath);
        Intent install = null;
        // Up to 100 rounds, about 5 seconds: each sleeps for real time, idles the main looper so
        // posted work runs, then looks for a started activity.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        // The file at AppKeys.updateApkPath holds what the server served, which starts with the
        // text APK.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("APK "));
        // the downloaded APK goes to the installer
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The MIME type Android uses for an installable package.
        assertEquals("application/vnd.android.package-archive", install.getType());

        // The dialog is still open after confirming, so cancel can be clicked on it.
        dialog.findViewById(R.id.btn_update_cancel).performClick();
        assertEquals(0, AppInitializer.getInstance().updateState);
    }

    @Test
    public void updateAnsweredWithAnErrorIsReportedAndNotInstalled() throws Exception {
        // Skips the dialog and starts UpdateService directly against a path the server does not
        // have.
        Intent service = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class);
        service.putExtra("apkUrl", driver.server().baseUrl() + "/missing/AHMobile.apk");
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        // Waits for any toast, then checks it is the download-failed string.
        driver.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.update_download_failed),
                ShadowToast.getTextOfLatestToast());
        // Nothing was handed to the installer after the failed download.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
