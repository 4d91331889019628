/*
 * Checks the usage data agent end to end. The test runs SDK init against a test EpgServer, records
 * one page visit and one playback, and logs in as guest. Then five minutes of virtual main-looper
 * time must produce exactly one report on the server. The report's useraction, playrecord and
 * epginfo fields are JSON held in strings, which the test parses or pattern-matches. tearDown
 * drops everything still queued on the agent's static handler before stopping the server.
 */
package com.video.androidsdk.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.ahmobile.epgserver.EpgServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.login.SDKLoginMgr;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The usage data agent, started by SDK init, reports page events and EPG requests to the collection server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectAgentTest {

    /** A page of the app as the agent sees it. */
    public static class PageActivity extends Activity {
    }

    private EpgServer server;

    @After
    public void tearDown() {
        // Passing null removes every pending callback and message of the handler. Without this, a
        // timer scheduled here would fire inside a later test in the same JVM.
        CollectAgent.handler.removeCallbacksAndMessages(null);
        // Stays null if the test failed before EpgServer.start.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Same 250 × 20 ms polling as the other tests, but for any condition. A timeout is not
     * reported here; the assertions after it fail instead.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pagesAndEpgRequestsAreReportedAfterFiveMinutes() throws Exception {
        server = EpgServer.start();
        ConfigMgr.writeProperties(ConfigMgr.KEY_EPG_DOMAIN, server.baseUrl());
        AtomicReference<String> code = new AtomicReference<String>();
        SDKMgr.init(RuntimeEnvironment.getApplication(), (c, m) -> code.set(c));
        // Idling runs the init callback posted to the main looper, so the code is set before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", code.get());
        CollectDCEpgReq.clean(); // counts left by earlier tests in this JVM

        // The controller runs create, start and resume, then pause, so the agent sees one full
        // page visit.
        Robolectric.buildActivity(PageActivity.class).setup().pause();
        ProgramInfo programme = new ProgramInfo(); // a playback, as a player numbers it
        programme.programcode = "ch001";
        CollectAgent.setProgramInfo(5, programme);
        AtomicReference<String> login = new AtomicReference<String>();
        SDKLoginMgr.getInstance().startLogin("guest", "guest", (c, m) -> login.set(c));
        waitFor(() -> login.get() != null);
        assertEquals("0", login.get());
        // Nothing is sent at login; the report waits for the agent's timer.
        assertTrue(server.list("collectreports").isEmpty());

        // Advances the paused main looper's clock by five minutes, running everything scheduled in
        // that span. The upload itself may finish on another thread, so the poll follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        waitFor(() -> server.list("collectreports").size() > 0);

        assertEquals(1, server.list("collectreports").size());
        JsonObject report = server.list("collectreports").get(0).getAsJsonObject();
        assertTrue(report.get("useraction").getAsString().contains("PageActivity"));
        assertTrue(JsonParser.parseString(report.get("useraction").getAsString()).isJsonArray()); // the page visits, one object each
        assertTrue(JsonParser.parseString(report.get("playrecord").getAsString()).isJsonArray()); // the playbacks, one object each
        assertTrue(report.get("playrecord").getAsString().contains("\"programcode\":\"ch001\""));
        // the login and the portal properties (and what other tests' threads still ask): all answered 200
        java.util.regex.Matcher counts = java.util.regex.Pattern.compile("\"reqcount\":\"(\\d+)\",\"succcount\":\"(\\d+)\"")
                .matcher(report.get("epginfo").getAsString());
        assertTrue(counts.find());
        assertTrue(Integer.parseInt(counts.group(1)) >= 2);
        // Equal totals mean none of the counted requests failed.
        assertEquals(counts.group(1), counts.group(2));
        // The server's request log must show a POST to the collection path, not just any request.
        assertTrue(server.requests().contains("POST " + SDKMgr.COLLECT_PATH));
    }
}
