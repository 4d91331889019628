/*
 * Tests DataStatistics.sendReport against the server. A successful report stores one hotinfo
 * record, whose last field is the foreground time in seconds, and resets the count. A report to a
 * stopped server leaves the count unchanged.
 */
package com.talletia.iptvclient.android.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.talletia.iptvclient.android.mobile.search.LibraryPages;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The usage statistics report (what the main screen's timer sends every 30 minutes) reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class HotInfoReportTest {
    private final LibraryPages pages = new LibraryPages();

    @After
    public void tearDown() {
        pages.close();
    }

    @Test
    public void reportCarriesForegroundTimeAndResetsItOnSuccess() throws Exception {
        pages.logIn();
        DataStatistics statistics = DataStatistics.getInstance(RuntimeEnvironment.getApplication());
        // Three foreground ticks. The report below must end in 180, so each tick counts as 60
        // seconds.
        statistics.foregroundTimes = 3;
        statistics.sendReport();
        // the count is reset when the server's answer comes back
        pages.driver.waitUntil(() -> pages.server.list("hotinfo").size() == 1 && statistics.foregroundTimes == 0);
        JsonArray reports = pages.server.list("hotinfo");
        assertEquals(1, reports.size());
        String info = reports.get(0).getAsJsonObject().get("hotinfo").getAsString();
        // networkstat|time|statinfo|1|network type|foreground seconds
        assertTrue(info, info.matches("networkstat\\|\\d+\\|[^|]*\\|1\\|[^|]*\\|180"));
        assertEquals(0, statistics.foregroundTimes);
    }

    @Test
    public void failedReportKeepsTheForegroundTime() throws Exception {
        pages.logIn();
        DataStatistics statistics = DataStatistics.getInstance(RuntimeEnvironment.getApplication());
        // Stopped before sending, so the request cannot succeed.
        pages.server.stop();
        statistics.foregroundTimes = 2;
        statistics.sendReport();
        // A fixed wait rather than waitUntil, because the expected state is that nothing changes.
        pages.driver.waitMs(1000);
        assertEquals(2, statistics.foregroundTimes);
    }
}
