/*
 * Tests TokenClient's token requests end to end inside Robolectric. setUp gives the phone a ready
 * SIM with an operator and a line number. It builds SsoService and routes bindService for that
 * component to the service's binder, so TokenClient talks to the real service, which calls the
 * EpgServer run by AppDriver. Each test sends requests, waits for the listener with await, and
 * checks the result codes. It also checks the server's request log or its data lists: ssokeys,
 * ssoupsms and ssosmscodes. 102000 is the code each succeeding flow expects. The SMS tests fire
 * the "sent" broadcast by hand.
 */
package com.cmcc.hysso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.ahmobile.epgserver.EpgServer;
import com.cmcc.hysso.sdk.client.TokenClient;
import com.cmcc.hysso.sdk.client.TokenListener;
import com.cmcc.hysso.service.SsoService;
import com.talletia.iptvclient.start.AppDriver;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import java.nio.charset.StandardCharsets;

/** The SSO SDK's authentication modes through TokenClient, the SSO service and the auth server. */
@RunWith(RobolectricTestRunner.class)
public class SsoAuthModesTest {
    /**
     * Passed unchanged on every TokenClient call; refusedBeforeTheServiceIsAsked swaps in an empty
     * key.
     */
    static final String APP_ID = "300011860001";
    static final String APP_KEY = "A75DD70B57040E2F";

    /**
     * Owns the server; tearDown stops it after each test.
     */
    private final AppDriver driver = new AppDriver();
    private EpgServer server;
    private Context app;

    /**
     * Holds the JSON from the listener; it stays null until the answer comes, which is what await
     * polls on.
     */
    static class Result implements TokenListener {
        JSONObject json;

        @Override
        public void onResult(JSONObject result) {
            json = result;
        }
    }

    @Before
    public void setUp() {
        server = driver.server();
        app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A ready SIM whose operator simInfoThenGatewayTokenThenKeyUpdate expects to be reported
        // as "CMCC".
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setSimOperator("46000");
        // The line number lets the gateway identify the caller; the data-SMS tests blank it to
        // make the gateway refuse.
        shadowOf(tm).setLine1Number("13800138000");
        // A real service instance is created so that its binder, not a stub, answers TokenClient.
        IBinder binder = Robolectric.buildService(SsoService.class).create().get().onBind(new Intent());
        // Android does not call onServiceDisconnected on unbind; Robolectric's default does.
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        // Every bindService for SsoService now connects to that binder, so TokenClient's bind
        // succeeds inside the test.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app.getPackageName(), SsoService.class.getName()), binder);
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 s. On timeout it returns null, so the caller's next
     * getInt fails with a NullPointerException instead of hanging.
     */
    private JSONObject await(Result r) throws Exception {
        for (int i = 0; i < 100 && r.json == null; i++) {
            driver.waitMs(50);
        }
        return r.json;
    }

    /**
     * The first token comes through the gateway ("wap"); the second must be a key update once a
     * key is kept.
     */
    @Test
    public void simInfoThenGatewayTokenThenKeyUpdate() throws Exception {
        TokenClient client = new TokenClient(app);
        Result sim = new Result();
        client.getSimInfo(APP_ID, APP_KEY, sim);
        JSONObject simInfo = await(sim);
        assertEquals(102000, simInfo.getInt("resultCode"));
        assertEquals("CMCC", simInfo.getJSONArray("simInfo").getJSONObject(0).getString("operator"));

        Result wap = new Result();
        client.getAccessToken(APP_ID, APP_KEY, "13800138000", "wap", wap);
        JSONObject token = await(wap);
        assertEquals(102000, token.getInt("resultCode"));
        assertTrue(token.getString("token").length() > 0);

        // A key is kept now: the next token comes from a key update, not from the gateway.
        Result update = new Result();
        client.getAccessToken(APP_ID, APP_KEY, "13800138000", "wap", update);
        assertEquals(102000, await(update).getInt("resultCode"));
        assertTrue(server.requests().contains("POST /hysso/updateks"));
    }

    /**
     * Slot 0 twice: the first call logs in once through auth, and the second refreshes the key
     * once through updateks. Hence each count is 1.
     */
    @Test
    public void oneTapKeyIsRefreshedAndARefusedKeyFallsBackToTheGateway() throws Exception {
        TokenClient client = new TokenClient(app);
        Result first = new Result();
        client.getAccessTokenBySimId(APP_ID, APP_KEY, 0, first);
        assertEquals(102000, await(first).getInt("resultCode"));
        Result second = new Result();
        client.getAccessTokenBySimId(APP_ID, APP_KEY, 0, second);
        assertEquals(102000, await(second).getInt("resultCode"));
        assertEquals(1, java.util.Collections.frequency(server.requests(), "POST /hysso/updateks"));
        assertEquals(1, java.util.Collections.frequency(server.requests(), "POST /hysso/auth"));

        // the server no longer knows the kept key: the refused update is followed by a gateway login
        synchronized (server.data()) {
            // Emptying ssokeys while holding the data lock makes the server refuse the kept key on
            // the next call.
            while (server.list("ssokeys").size() > 0) {
                server.list("ssokeys").remove(0);
            }
        }
        Result third = new Result();
        client.getAccessTokenBySimId(APP_ID, APP_KEY, 0, third);
        assertEquals(102000, await(third).getInt("resultCode"));
        // The third call adds one refused updateks and one fresh auth, so each count goes to 2.
        assertEquals(2, java.util.Collections.frequency(server.requests(), "POST /hysso/updateks"));
        assertEquals(2, java.util.Collections.frequency(server.requests(), "POST /hysso/auth"));
    }

    @Test
    public void gatewayRefusedFallsBackToTheDataSms() throws Exception {
        // the SIM doesn't name its line: the gateway can't tell who asks, the data SMS is sent instead
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("");
        TokenClient client = new TokenClient(app);
        Result result = new Result();
        client.getAccessTokenBySimId(APP_ID, APP_KEY, 0, result);
        ShadowSmsManager.DataMessageParams sms = null;
        // Waits up to about 5 s for the service to send the data SMS; if none is sent, sms stays
        // null and the next line throws.
        for (int i = 0; i < 100 && sms == null; i++) {
            driver.waitMs(50);
            sms = shadowOf(SmsManager.getDefault()).getLastSentDataMessageParams();
        }
        assertEquals("1065800001", sms.getDestinationAddress());
        // the network carries it from alice's line and reports it sent
        JsonObject up = new JsonObject();
        up.addProperty("from", "13800138000");
        up.addProperty("data", new String(sms.getData(), StandardCharsets.UTF_8));
        server.list("ssoupsms").add(up);
        // Replays the SMS's sent PendingIntent with RESULT_OK, standing in for the radio's "sent"
        // report that the service waits for.
        app.sendOrderedBroadcast(shadowOf(sms.getSentIntent()).getSavedIntent(), null, null, null, Activity.RESULT_OK, null, null);
        JSONObject token = await(result);
        assertEquals(102000, token.getInt("resultCode"));
        // The sender line posted above identifies the account, so its passid comes back.
        assertEquals("pid-alice", token.getString("passid"));
    }

    /**
     * Both kept numbers, config_sms and config_sms_1, point to a number the server no longer uses.
     * As a result, no SMS to either one produces an ssoupsms entry.
     */
    @Test
    public void dataSmsToAnOldNumberIsSentOnceToTheServersNewNumberThenTheAuthEnds() throws Exception {
        // the number kept from an earlier run is no longer the server's; neither SMS reaches it
        app.getSharedPreferences("hysso_config", Context.MODE_PRIVATE).edit()
                .putString("config_sms", "1065809999").putString("config_sms_1", "1065809999").commit();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("");
        TokenClient client = new TokenClient(app);
        Result result = new Result();
        client.getAccessTokenBySimId(APP_ID, APP_KEY, 0, result);
        ShadowSmsManager.DataMessageParams first = null;
        for (int i = 0; i < 100 && first == null; i++) {
            driver.waitMs(50);
            first = shadowOf(SmsManager.getDefault()).getLastSentDataMessageParams();
        }
        assertEquals("1065809999", first.getDestinationAddress());
        app.sendOrderedBroadcast(shadowOf(first.getSentIntent()).getSavedIntent(), null, null, null, Activity.RESULT_OK, null, null);
        ShadowSmsManager.DataMessageParams second = first;
        // The same object means nothing new has been sent yet; the loop ends once a different SMS
        // appears or after about 5 s.
        for (int i = 0; i < 100 && second == first; i++) {
            driver.waitMs(50);
            second = shadowOf(SmsManager.getDefault()).getLastSentDataMessageParams();
        }
        assertEquals("1065800001", second.getDestinationAddress());
        app.sendOrderedBroadcast(shadowOf(second.getSentIntent()).getSavedIntent(), null, null, null, Activity.RESULT_OK, null, null);
        // the server hands out the same number again: no third SMS, the auth ends unanswered
        assertEquals(103204, await(result).getInt("resultCode"));
        // Reference equality proves the last sent SMS is still the second one.
        assertTrue(second == shadowOf(SmsManager.getDefault()).getLastSentDataMessageParams());
    }

    @Test
    public void smsCodeAndPasswordModes() throws Exception {
        TokenClient client = new TokenClient(app);
        Result sent = new Result();
        // Requests an SMS code; the test then reads it straight from the server's ssosmscodes
        // record for the number.
        client.getSmsCode(APP_ID, APP_KEY, "13800138000", "1", sent);
        assertEquals(102000, await(sent).getInt("resultCode"));
        String code = server.find("ssosmscodes", "phonenumber", "13800138000").get("code").getAsString();

        Result byCode = new Result();
        // Mode 3 is used with the SMS code; mode 1, below, is used with the password.
        client.getAccessTokenByCondition(APP_ID, APP_KEY, 3, "13800138000", code, byCode);
        assertEquals(102000, await(byCode).getInt("resultCode"));

        Result byPassword = new Result();
        client.getAccessTokenByCondition(APP_ID, APP_KEY, 1, "13800138000", "alice123", byPassword);
        assertEquals(102000, await(byPassword).getInt("resultCode"));

        Result wrong = new Result();
        client.getAccessTokenByCondition(APP_ID, APP_KEY, 1, "13800138000", "nope", wrong);
        // A wrong password gets 103103.
        assertEquals(103103, await(wrong).getInt("resultCode"));
    }

    /**
     * Both bad calls are answered before returning: json is read without await, so the listener
     * must already have run, and no auth request reaches the server.
     */
    @Test
    public void refusedBeforeTheServiceIsAsked() throws Exception {
        TokenClient client = new TokenClient(app);
        Result noKey = new Result();
        client.getAccessTokenBySimId(APP_ID, "", 0, noKey);
        assertEquals(102203, noKey.json.getInt("resultCode"));
        Result badSim = new Result();
        // Slot 5 is refused like the empty key, with 102203.
        client.getAccessTokenBySimId(APP_ID, APP_KEY, 5, badSim);
        assertEquals(102203, badSim.json.getInt("resultCode"));
        assertFalse(server.requests().contains("POST /hysso/auth"));
    }
}
