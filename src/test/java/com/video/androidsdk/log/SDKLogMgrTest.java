/*
 * Checks the log manager's uploads against an EpgServer. A crash file from writeCrashFile and the
 * kept debug log each reach the server as a file plus a record, and an upload to a stopped server
 * reports a code other than "0". Each test starts its own server, points the EPG domain at it and
 * logs in as guest before uploading. waitFor polls the callback result while idling the main
 * looper.
 */
package com.video.androidsdk.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ahmobile.epgserver.EpgServer;
import com.google.gson.JsonObject;
import com.video.androidsdk.common.config.ConfigMgr;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Crash files and the debug log go to the log server (file, then its record). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SDKLogMgrTest {

    private EpgServer server;

    @After
    public void tearDown() {
        // The debug test stops its own server and clears the field, so it is not stopped twice.
        if (server != null) {
            server.stop();
        }
    }

    private static void waitFor(AtomicReference<String> result) throws InterruptedException {
        for (int i = 0; i < 250 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The login code is not asserted; a failed login shows up only as a failed upload later.
     */
    private void guestLogin() throws Exception {
        AtomicReference<String> login = new AtomicReference<String>();
        com.video.androidsdk.login.SDKLoginMgr.getInstance().startLogin("guest", "guest", (c, m) -> login.set(c));
        waitFor(login);
    }

    @Test
    public void crashIsWrittenToAFileThatIsUploadedWithItsRecord() throws Exception {
        server = EpgServer.start();
        ConfigMgr.writeProperties(ConfigMgr.KEY_EPG_DOMAIN, server.baseUrl());
        guestLogin(); // this server's portal properties, not another test's
        File crash = SDKLogMgr.writeCrashFile(Thread.currentThread(), new NullPointerException("boom"));
        // The returned file is the crash file on disk, named with the Crash_ prefix.
        assertTrue(crash.getName().startsWith("Crash_"));

        AtomicReference<String> code = new AtomicReference<String>();
        SDKLogMgr.getInstance().uploadCrashFile(crash.getAbsolutePath(), (c, m) -> code.set(c));
        waitFor(code);

        assertEquals("0", code.get());
        // The file is found by its name, and its content must hold the exception's class name,
        // showing the stack trace was written.
        JsonObject file = server.find("logfiles", "filename", crash.getName());
        assertNotNull(file);
        assertTrue(file.get("content").getAsString().contains("NullPointerException"));
        JsonObject record = server.list("logrecords").get(0).getAsJsonObject();
        assertEquals("crash", record.get("filetype").getAsString());
        // fileurl must start with this server's base URL, so the record points at the copy
        // uploaded to the same server.
        assertTrue(record.get("fileurl").getAsString().startsWith(server.baseUrl()));
    }

    @Test
    public void debugLogCarriesTheKeptLinesAndFailsWithoutServer() throws Exception {
        server = EpgServer.start();
        ConfigMgr.writeProperties(ConfigMgr.KEY_EPG_DOMAIN, server.baseUrl());
        guestLogin(); // this server's portal properties, not another test's
        // At debug level LogEx.d lines are kept, and the unique marker lets the test find its own
        // line in the upload.
        LogEx.setLogLevel(LogEx.LogLevelType.TYPE_LOG_LEVEL_DEBUG);
        LogEx.d("SDKLogMgrTest", "marker-line-42");
        AtomicReference<String> code = new AtomicReference<String>();
        SDKLogMgr.getInstance().uploadDebugLog((c, m) -> code.set(c));
        waitFor(code);
        assertEquals("0", code.get());
        assertTrue(server.list("logfiles").get(0).getAsJsonObject().get("content").getAsString().contains("marker-line-42"));

        // With the server stopped, the second upload must fail. Any code other than "0" is
        // accepted.
        server.stop();
        AtomicReference<String> failed = new AtomicReference<String>();
        SDKLogMgr.getInstance().uploadDebugLog((c, m) -> failed.set(c));
        waitFor(failed);
        assertNotEquals("0", failed.get());
        // Tells tearDown the server is already stopped.
        server = null;
    }
}
