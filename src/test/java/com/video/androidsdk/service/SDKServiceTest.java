/*
 * Exercises the channel, programme, VOD, favourite, profile, subscription, authorisation and cloud
 * DVR managers against a local EpgServer that is started per test and set as the EPG domain. Each
 * test first logs in through SDKLoginMgr, then calls a manager with a parameter map built by
 * params. The result is awaited through an AtomicReference filled by the callback. Most callbacks
 * give a code, a message and a JSON string whose "data" array the test inspects. Some combine code
 * and data as "code|data" so a single reference carries both.
 */
package com.video.androidsdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ahmobile.epgserver.EpgServer;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.auth.SDKAuthMgr;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.video.androidsdk.service.bean.AuthReq;
import com.video.androidsdk.service.bean.AuthSuccRspInfo;
import com.video.androidsdk.service.bean.Product;
import com.video.androidsdk.service.bean.SubscribeReq;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.video.androidsdk.service.clouddvr.SDKCloudDVRMgr;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.video.androidsdk.service.profile.ModifyProfileReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.video.androidsdk.service.vod.SDKVodMgr;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The service managers against the stand-in server: content, user marks, orders and their refusals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SDKServiceTest {

    private EpgServer server;

    @Before
    public void setUp() throws Exception {
        server = EpgServer.start();
        ConfigMgr.writeProperties(ConfigMgr.KEY_EPG_DOMAIN, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Same polling as in the login test: up to 250 rounds of 20 ms, draining the main looper each
     * time. The wildcard lets it wait on the authorisation result, which may be a String or a
     * List.
     */
    private static void waitFor(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 250 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Asserting "0" here makes a failed login show up at its source rather than as an odd result
     * in a later call.
     */
    private static void login(String user, String password) throws InterruptedException {
        AtomicReference<String> code = new AtomicReference<String>();
        SDKLoginMgr.getInstance().startLogin(user, password, (c, m) -> code.set(c));
        waitFor(code);
        assertEquals("0", code.get());
    }

    /**
     * Pairs the arguments as key then value. A trailing key without a value is dropped by the i +
     * 1 < length bound, so params("a", "1", "b") gives {a=1}, and params() gives an empty map.
     */
    private static HashMap<String, String> params(String... kv) {
        HashMap<String, String> map = new HashMap<String, String>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    @Test
    public void channelsProgrammesAndVodComeFromTheServer() throws Exception {
        login("alice", "alice123");
        AtomicReference<String> channels = new AtomicReference<String>();
        // Storing code, "|" and data lets one reference carry both. substring(2) below strips
        // "0|", which works only because the success code is one character long.
        new SDKChannelMgr().getChannelList(params("columncode", "tv_news"), (c, m, d) -> channels.set(c + "|" + d));
        waitFor(channels);
        assertTrue(channels.get().startsWith("0|"));
        JSONArray news = new JSONObject(channels.get().substring(2)).getJSONArray("data");
        // Column tv_news holds exactly one channel, ch001.
        assertEquals(1, news.length());
        assertEquals("ch001", news.getJSONObject(0).getString("channelcode"));

        AtomicReference<String> detail = new AtomicReference<String>();
        new SDKChannelMgr().getChannelDetailWithURl(params("channelcode", "ch002"), (c, m, d) -> detail.set(d));
        waitFor(detail);
        JSONObject ch = new JSONObject(detail.get()).getJSONArray("data").getJSONObject(0);
        // The play address is built from the server's own base URL, so it changes with the port
        // chosen for each run.
        assertEquals(server.baseUrl() + "/media/ch002.m3u8", ch.getString("url"));
        // prod_movies is the same product that the order and authorisation test expects.
        assertEquals("prod_movies", ch.getJSONArray("productList").getJSONObject(0).getString("productcode"));

        AtomicReference<String> now = new AtomicReference<String>();
        new SDKPrevueMgr().getCurrentPrevue(params("channelcodes", "ch003"), (c, m, d) -> now.set(d));
        waitFor(now);
        // data is an array per requested channel code, each holding that channel's programmes; the
        // first programme of ch003 now is "Cartoons".
        assertEquals("Cartoons", new JSONObject(now.get()).getJSONArray("data").getJSONArray(0).getJSONObject(0).getString("prevuename"));

        AtomicReference<String> vod = new AtomicReference<String>();
        new SDKVodMgr().getVodDetailWithUrl(params("programcode", "ser001_e2"), (c, m, d) -> vod.set(d));
        waitFor(vod);
        JSONObject episode = new JSONObject(vod.get()).getJSONArray("data").getJSONObject(0);
        assertEquals(server.baseUrl() + "/media/ser001_e2.mp4", episode.getString("playurl"));
        // The episode ser001_e2 links back to its series through seriesprogramcode.
        assertEquals("ser001", episode.getString("seriesprogramcode"));
    }

    @Test
    public void favouritesAndProfilesAreKeptPerUser() throws Exception {
        login("alice", "alice123");
        AtomicReference<String> added = new AtomicReference<String>();
        // The same favoritetype "1" is used when adding and when listing, so the new favourite is
        // the first entry returned.
        new SDKFavoriteMgr().addFavorite(params("contentcode", "vod002", "columncode", "vod_movies", "favoritetype", "1"),
                (c, m) -> added.set(c));
        waitFor(added);
        assertEquals("0", added.get());
        AtomicReference<String> list = new AtomicReference<String>();
        new SDKFavoriteMgr().getUserFavoriteList(params("favoritetype", "1"), (c, m, d) -> list.set(d));
        waitFor(list);
        JSONObject fav = new JSONObject(list.get()).getJSONArray("data").getJSONObject(0);
        assertEquals("vod002", fav.getString("contentcode"));
        // The server fills in the programme name for the stored content code.
        assertEquals("Sea Stories", fav.getString("programname"));

        ModifyProfileReq req = new ModifyProfileReq();
        req.profilecode = "alice_p2";
        req.nickname = "Little ones";
        AtomicReference<String> modified = new AtomicReference<String>();
        new SDKProfileMgr().modifyProfile(req, (c, m) -> modified.set(c));
        waitFor(modified);
        assertEquals("0", modified.get());
        AtomicReference<String> profiles = new AtomicReference<String>();
        new SDKProfileMgr().getProfileList((c, m, d) -> profiles.set(d));
        waitFor(profiles);
        // The renamed profile is at index 1 of the list, after the account's first profile.
        assertEquals("Little ones", new JSONObject(profiles.get()).getJSONArray("data").getJSONObject(1).getString("nickname"));

        // Another user does not see alice's favourite.
        login("guest", "guest");
        AtomicReference<String> other = new AtomicReference<String>();
        // An empty map applies no favourite type, yet guest still gets an empty list, so
        // favourites are not shared between users.
        new SDKFavoriteMgr().getUserFavoriteList(params(), (c, m, d) -> other.set(d));
        waitFor(other);
        assertEquals(0, new JSONObject(other.get()).getJSONArray("data").length());
    }

    @Test
    public void ordersAnswerUnpaidAndAuthorisationListsTheProducts() throws Exception {
        login("alice", "alice123");
        AtomicReference<String> order = new AtomicReference<String>();
        new SDKSubscribeMgr().doSubscribe(new SubscribeReq("0", "prod_movies", "1"), (c, m, info) -> order.set(c));
        waitFor(order);
        // Ordering prod_movies while logged in is answered with a non-"0" code.
        assertFalse("0".equals(order.get()));

        AtomicReference<Object> auth = new AtomicReference<Object>();
        // Each outcome stores a different kind of value: the string "passed", the product list, or
        // the failure code. The instanceof check below can therefore tell which callback fired.
        new SDKAuthMgr().doAuth(new AuthReq("vod_movies", "vod001", "1"), new SDKAuthMgr.OnDoAuthReturnListener() {
            @Override
            public void onDoAuthSuccReturn(AuthSuccRspInfo info) {
                auth.set("passed");
            }

            @Override
            public void onDoAuthNotPassProductListReturn(String code, String msg, List<Product> products) {
                auth.set(products);
            }

            @Override
            public void onDoAuthOtherFailReturn(String code, String msg) {
                auth.set(code);
            }
        });
        waitFor(auth);
        assertTrue(auth.get() instanceof List);
        // The refused authorisation offers prod_movies as the product to buy.
        assertEquals("prod_movies", ((Product) ((List<?>) auth.get()).get(0)).getProductcode());

        // Without a session the server refuses user requests.
        SDKLoginMgr.getInstance().logout(null);
        AtomicReference<String> orders = new AtomicReference<String>();
        new SDKSubscribeMgr().getUserOrderList(params(), (c, m, d) -> orders.set(c));
        waitFor(orders);
        // After logout, the order list request is answered with code "2".
        assertEquals("2", orders.get());
    }

    @Test
    public void recordingIsScheduledOnceAndItsStateComesBackFromXml() throws Exception {
        login("alice", "alice123");
        // The programme code ends with today's date in yyyyMMdd form, so it refers to a programme
        // for the day the test runs.
        String prevue = "ch001_evening_" + java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        AtomicReference<String> added = new AtomicReference<String>();
        new SDKCloudDVRMgr().addSchedule(params("prevuecode", prevue), (c, m, d) -> added.set(c + "|" + d));
        waitFor(added);
        // Only the code is checked on the first schedule; the data after "0|" is not inspected.
        assertTrue(added.get().startsWith("0|"));
        AtomicReference<String> again = new AtomicReference<String>();
        new SDKCloudDVRMgr().addSchedule(params("prevuecode", prevue), (c, m, d) -> again.set(c));
        waitFor(again);
        // Scheduling the same programme a second time is answered with code 70200510 instead of
        // "0".
        assertEquals("70200510", again.get());

        AtomicReference<String> state = new AtomicReference<String>();
        new SDKCloudDVRMgr().getPrevueState(params("prevuecodes", prevue), (c, m, d) -> state.set(c + "|" + d));
        waitFor(state);
        assertTrue(state.get().startsWith("0|"));
        // The delivered data is parsed as JSON, with totalcount 1 for the single scheduled
        // programme.
        JSONObject json = new JSONObject(state.get().substring(2));
        assertEquals(1, json.getInt("totalcount"));
        assertEquals(prevue, json.getJSONArray("data").getJSONObject(0).getString("prevuecode"));

        AtomicReference<String> deleted = new AtomicReference<String>();
        new SDKCloudDVRMgr().delSchedule(params("scheduleid", "nosuch"), (c, m, d) -> deleted.set(c));
        waitFor(deleted);
        // Deleting an unknown schedule id is answered with code "1".
        assertEquals("1", deleted.get());
    }
}
