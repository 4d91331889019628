/*
 * Tests, under Robolectric, that fetching today's blackout list for ch002 marks its 21:00 slot as
 * blacked out but not its 19:00 one, and that the slot's replacement code resolves to a play
 * address. Each test runs against the support harness, which is reset and started in setUp and
 * stopped in tearDown.
 */
package com.talletia.iptvclient.android.mobile.blackout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.talletia.iptvclient.android.mobile.tv.TvTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/** Blackout slots of a channel are loaded and a blacked-out slot gets its replacement video. */
@RunWith(RobolectricTestRunner.class)
public class BlackoutTest {
    private final TvTestSupport t = new TvTestSupport();

    @Before
    public void setUp() throws Exception {
        t.reset();
        t.startMain();
    }

    @After
    public void tearDown() {
        t.stop();
    }

    @Test
    public void blackedOutSlotIsKnownAndItsReplacementPlayUrlFetched() throws Exception {
        // The range spans the whole current day, from 000000 to 235959, so the 21:00 and 19:00
        // probes both fall inside it.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
        BlackoutUpdater.update("ch002", day + "000000", day + "235959");
        assertEquals(true, t.waitForRequest("blackoutlist.jsp"));
        // The list arrives asynchronously, so the test polls until the slot appears.
        t.driver.waitUntil(() -> BlackoutUpdater.findSlot("ch002", day + "210000") != null);
        ChannelInfo slot = BlackoutUpdater.findSlot("ch002", day + "210000");
        assertNotNull(slot);
        assertEquals("1", slot.getBlackoutType());
        assertNull(BlackoutUpdater.findSlot("ch002", day + "190000"));

        // A one-element array lets the anonymous listener hand its result back to the test.
        final String[] url = new String[1];
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("videocode", slot.getBlackInfo());
        BlackoutApi.queryVodUrl(params, new BlackoutApi.ResultListener() {
            @Override
            public void onResult(String returnCode, String message, String body) {
                url[0] = returnCode + " " + body;
            }
        });
        // Polls up to 60 times 50 ms, about 3 s, for the callback.
        for (int i = 0; i < 60 && url[0] == null; i++) {
            t.driver.waitMs(50);
        }
        JsonObject vod = t.server().find("vods", "programcode", "vod001");
        // A return code of 0 followed by a body holding the server's playurl for vod001 counts as
        // success.
        assertEquals(true, url[0].startsWith("0 ") && url[0].contains(vod.get("playurl").getAsString()));
    }
}
