package com.talletia.iptvclient.android.mobile.playlist.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.ahmobile.epgserver.EpgServer;
import com.google.gson.JsonObject;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.start.AppDriver;
import com.video.androidsdk.login.SDKLoginMgr;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** O5: movie list settings (HostActivity type "playingfilesetting"): lists from the user data store, delete one. */
@RunWith(RobolectricTestRunner.class)
public class MovieListSettingTest {
    private final AppDriver driver = new AppDriver();
    private ActivityController<SupportActivity> host;

    @After
    public void tearDown() {
        if (host != null) {
            host.pause().stop().destroy();
        }
        driver.stop();
    }

    private JsonObject logIn() throws Exception {
        SDKLoginMgr.getInstance().logout(null);
        EpgServer server = driver.server();
        final String[] code = {null};
        SDKLoginMgr.getInstance().startLogin("alice", "alice123", (returnCode, errorMsg) -> code[0] = returnCode);
        for (int i = 0; i < 100 && code[0] == null; i++) {
            driver.waitMs(50);
        }
        assertEquals("0", code[0]);
        JsonObject alice = server.find("users", "userid", "alice");
        JsonObject store = new JsonObject();
        store.addProperty("6", Uri.encode("[{\"listName\":\"Kids\",\"data\":[{\"programcode\":\"vod001\",\"programname\":\"A\",\"normalposter\":\"\"},"
                + "{\"programcode\":\"vod002\",\"programname\":\"B\",\"normalposter\":\"\"}]},"
                + "{\"listName\":\"Later\",\"data\":\"\"}]"));
        alice.add("upsdata", store);
        return alice;
    }

    /** O5: the "playingsort" page drags a row and saves the new order on close. */
    @Test
    public void sortsAList() throws Exception {
        JsonObject alice = logIn();
        host = Robolectric.buildActivity(SupportActivity.class).setup();
        PlayingSortFragment sort = new PlayingSortFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("index", 0);
        sort.setArguments(args);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, sort).commitNow();
        driver.waitMs(1000);
        assertEquals(2, sort.adapter.getCount());
        assertTrue(sort.adapter.canSwap(0, 1));
        sort.close();
        driver.waitMs(1000);
        String saved = Uri.decode(alice.getAsJsonObject("upsdata").get("6").getAsString());
        assertTrue(saved, saved.indexOf("vod002") < saved.indexOf("vod001"));
        assertTrue(host.get().isFinishing());
    }

    @Test
    public void deletesAList() throws Exception {
        JsonObject alice = logIn();
        EpgServer server = driver.server();

        host = Robolectric.buildActivity(SupportActivity.class).setup();
        PlayingFileSettingFragment setting = new PlayingFileSettingFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, setting).commitNow();
        driver.waitMs(1000);
        assertEquals(2, setting.adapter.getCount());

        View row = setting.adapter.getView(0, null, setting.listView);
        row.findViewById(R.id.iv_delete_movie_file_setting).performClick();
        driver.waitMs(1000);
        assertEquals(1, setting.dataMap.size());
        String saved = Uri.decode(alice.getAsJsonObject("upsdata").get("6").getAsString());
        assertTrue(saved, saved.contains("Later") && !saved.contains("Kids"));
        assertTrue(server.requests().contains("POST /setuserdata"));
    }
}
