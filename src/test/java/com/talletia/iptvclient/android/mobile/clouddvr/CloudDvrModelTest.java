/*
 * Tests CloudDvrModel against a local EPG server with alice logged in. A programme set for
 * tomorrow is added twice, an unknown programme code is added once, and the first programme's
 * state is queried. Results records each callback as a string, so the test waits on list sizes and
 * compares the entries. waitMs both sleeps and advances the main looper, because server replies
 * are delivered there.
 */
package com.talletia.iptvclient.android.mobile.clouddvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ahmobile.epgserver.EpgServer;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.contract.DvrResultView;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.CloudDvrModel;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.PrevueStateListBean;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.ScheduleResultBean;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.login.SDKLoginMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Scheduling a programme for recording; an existing schedule counts as added, an unknown programme fails. */
@RunWith(RobolectricTestRunner.class)
public class CloudDvrModelTest {
    /** Collects the model's results. */
    static class Results implements DvrResultView {
        /**
         * Successes of both kinds go to added, as scheduleid/prevueid or state:totalcount, and
         * failures of both kinds go to failed. The order of the calls therefore decides each
         * entry's index.
         */
        final List<String> added = new ArrayList<String>();
        final List<String> failed = new ArrayList<String>();

        @Override
        public void onAddScheduleSuccess(ScheduleResultBean bean) {
            added.add(bean.getScheduleid() + "/" + bean.getPrevueid());
        }

        @Override
        public void onAddScheduleFailure(String msg) {
            failed.add(msg);
        }

        @Override
        public void onPrevueStateSuccess(PrevueStateListBean bean) {
            added.add("state:" + bean.getTotalcount());
        }

        @Override
        public void onPrevueStateFailure(String msg) {
            failed.add(msg);
        }
    }

    private EpgServer server;

    private static void waitMs(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // idleFor moves the looper clock on by 20 ms and runs whatever falls due, so delayed
            // posts run as well as those already queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Before
    public void setUp() throws Exception {
        SDKLoginMgr.getInstance().logout(null);
        server = EpgServer.start();
        ConfigMgr.writeProperties("EPGDomain", server.baseUrl());
        final String[] code = {null};
        SDKLoginMgr.getInstance().startLogin("alice", "alice123", new SDKLoginMgr.ISDKLoginReturnListener() {
            @Override
            public void onLoginReturn(String returnCode, String errorMsg) {
                code[0] = returnCode;
            }
        });
        // Waits up to 100 rounds of 30 ms, about 3 s, for the login callback.
        for (int i = 0; i < 100 && code[0] == null; i++) {
            waitMs(30);
        }
        assertEquals("0", code[0]);
    }

    @After
    public void tearDown() {
        SDKLoginMgr.getInstance().logout(null);
        server.stop();
    }

    @Test
    public void addScheduleTwiceAndUnknownProgramme() throws Exception {
        // 86400000 ms is one day, so the prevue code names tomorrow's morning programme, which
        // still lies ahead.
        String day = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        Results results = new Results();
        CloudDvrModel model = new CloudDvrModel();
        model.addSchedule("ch001_morning_" + day, "ch001", "", results);
        for (int i = 0; i < 100 && results.added.size() < 1; i++) {
            waitMs(30);
        }
        // Adding the same programme again must also report success, with the same scheduleid and
        // prevueid as the first time.
        model.addSchedule("ch001_morning_" + day, "ch001", "", results);
        for (int i = 0; i < 100 && results.added.size() < 2; i++) {
            waitMs(30);
        }
        assertEquals(2, results.added.size());
        assertEquals(results.added.get(0), results.added.get(1));
        // The part after the slash is the prevue id, which must equal the requested code.
        assertTrue(results.added.get(0).endsWith("/ch001_morning_" + day));
        // No programme has this code, so the model reports exactly one failure.
        model.addSchedule("nothing_" + day, "ch001", "", results);
        for (int i = 0; i < 100 && results.failed.isEmpty(); i++) {
            waitMs(30);
        }
        assertEquals(1, results.failed.size());
        model.getPrevueState("ch001_morning_" + day, results);
        for (int i = 0; i < 100 && results.added.size() < 3; i++) {
            waitMs(30);
        }
        // The state query for the scheduled programme reports a total count of 1.
        assertEquals("state:1", results.added.get(2));
    }
}
