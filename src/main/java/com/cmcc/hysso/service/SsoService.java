/*
 * Accepts command bundles over an in-process binder, runs each one on a new thread as a Command,
 * and posts the reply, tagged with the command id, to the main thread. A Command first checks the
 * app fields. It then either answers directly (SIM info, SMS code, unknown command) or starts an
 * AuthBase mode with itself as the callback. onResult then falls back or replies: after a refused
 * key update it logs in afresh by gateway, and after a refused gateway login it may try SMS. The
 * "hysso_ks" preferences are shared with KeyHandlerNative: the key, btid, sqn and expiry stored
 * there are read here, and this class adds the username and IMSI.
 */
package com.cmcc.hysso.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.cmcc.hysso.auth.AuthBase;
import com.cmcc.hysso.auth.KeyUpdateAuth;
import com.cmcc.hysso.auth.NetworkAuthHelper;
import com.cmcc.hysso.auth.PasswordAuth;
import com.cmcc.hysso.auth.SmsAuth;
import com.cmcc.hysso.auth.VerificationAuth;
import com.cmcc.hysso.auth.WapAuth;
import com.cmcc.hysso.util.Logger;
import com.cmcc.hysso.util.PhoneInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Plain stand-in for China Mobile's SSO service (the part of the sign-in service that the SDK
 * binds in the app's own package). It runs each command bundle of TokenClient on a worker thread
 * through the SDK's authentication modes against the authentication server, and replies on the
 * main thread: 39 SIM info, 3/40 token by the operator gateway (key update when a key is kept,
 * SMS as the fall-back), 4/5/36-38 token by password, 6 token by SMS code, 13 send an SMS code.
 */
public class SsoService extends Service {
    /**
     * Replies go through this handler, so ZCallback is always called on the main thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder that holds this service.
        return new CommandBinder(this);
    }

    static class CommandBinder extends ZBinder.Stub {
        final SsoService service;

        CommandBinder(SsoService service) {
            this.service = service;
        }

        @Override
        public void execute(final Bundle bundle, final ZCallback callback) {
            // Every command gets its own thread, so execute returns at once and commands can run
            // side by side.
            new Thread(new Command(service, bundle, callback), "hysso-command").start();
        }
    }

    /**
     * One Command serves one request; commandId, smsTried and keyUpdating carry state between run
     * and the later onResult calls of the same request.
     */
    static class Command implements Runnable, AuthBase.AuthCallback {
        final SsoService service;
        final Bundle request;
        final ZCallback callback;
        int commandId;
        boolean smsTried;
        boolean keyUpdating;

        Command(SsoService service, Bundle request, ZCallback callback) {
            this.service = service;
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void run() {
            // nextcommandid wins over commandid, e.g. {commandid 3, nextcommandid 40} runs 40; if
            // both are missing the id is 0, which ends in 102203.
            commandId = request.getInt("nextcommandid", request.getInt("commandid"));
            Context context = service.getApplicationContext();
            String appId = request.getString("appid");
            String isSipApp = request.getString("issipapp", "1");
            String username = request.getString("username");
            // Command 2: the application check that precedes every command.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(request.getString("appkey"))
                    || !context.getPackageName().equals(request.getString("packagename"))) {
                reply(result(102202));
                return;
            }
            switch (commandId) {
                case 39:
                    reply(simInfo(context));
                    return;
                case 3:
                case 40:
                    if (!PhoneInfo.hasSim(context)) {
                        reply(result(102103));
                        return;
                    }
                    SharedPreferences ks = context.getSharedPreferences("hysso_ks", Context.MODE_PRIVATE);
                    // A key kept from an earlier login of this SIM is refreshed instead of a new login.
                    String keyUser = !TextUtils.isEmpty(username) ? username
                            : PhoneInfo.getImsi(context).equals(ks.getString("imsi", "")) ? ks.getString("username", "") : "";
                    // A key update needs an unexpired key and a user; it sends the next sequence
                    // number, e.g. a kept sqn of 7 gives 8.
                    if (ks.getLong("expires", 0L) > System.currentTimeMillis() && !TextUtils.isEmpty(keyUser)) {
                        keyUpdating = true;
                        new KeyUpdateAuth(context, isSipApp, appId, keyUser, ks.getString("btid", ""),
                                ks.getLong("sqn", 0L) + 1).authenticate(this);
                    } else {
                        gatewayAuth(context, isSipApp, appId);
                    }
                    return;
                case 4:
                case 5:
                case 36:
                case 37:
                case 38:
                    // Takes the first non-empty of the four password fields in this order; if all
                    // are empty, password is null.
                    String password = firstOf(request, "password", "servicepassword", "andpassword", "migupassword");
                    new PasswordAuth(context, username, password, request.getString("province"), isSipApp, appId)
                            .authenticate(this);
                    return;
                case 6:
                    new VerificationAuth(context, username, request.getString("validcode"), isSipApp, appId)
                            .authenticate(this);
                    return;
                case 13:
                    // The SMS code request runs on this worker thread and its code is replied
                    // directly.
                    reply(result(sendSmsCode(username, request.getString("busitype"))));
                    return;
                default:
                    reply(result(102203));
            }
        }

        @Override
        public void onResult(Bundle result) {
            // A null answer is treated as a network failure.
            if (result == null) {
                result = result(102102);
            }
            // An answer without resultCode reads as 0 and so counts as a failure.
            int code = result.getInt("resultCode");
            Context context = service.getApplicationContext();
            // keyUpdating is cleared before the retry, so the gateway login's answer takes the
            // normal path below; clearing every kept value, including the expiry, also stops later
            // commands from taking the key update path.
            if (keyUpdating && code != 102000) {
                // The kept key is refused: it is dropped and the SIM logs in afresh.
                keyUpdating = false;
                context.getSharedPreferences("hysso_ks", Context.MODE_PRIVATE).edit().clear().apply();
                gatewayAuth(context, request.getString("issipapp", "1"), request.getString("appid"));
                return;
            }
            // The username and IMSI are kept next to the key on success, so the next 3/40 on the
            // same SIM can take the key update path.
            if ((commandId == 3 || commandId == 40) && code == 102000) {
                context.getSharedPreferences("hysso_ks", Context.MODE_PRIVATE).edit()
                        .putString("username", result.getString("username"))
                        .putString("imsi", PhoneInfo.getImsi(context)).apply();
            }
            // Gateway refused (not on the operator's network): the SMS mode is tried once.
            if ((commandId == 3 || commandId == 40) && code != 102000 && !smsTried
                    && request.getString("logintype", "").contains("datasms")) {
                smsTried = true;
                new SmsAuth(service.getApplicationContext(), request.getString("issipapp", "1"),
                        request.getString("appid")).authenticate(this);
                return;
            }
            reply(result);
        }

        /** Token by the operator's gateway: over mobile data, else over a cellular network asked for. */
        void gatewayAuth(Context context, String isSipApp, String appId) {
            if (isCellular(context)) {
                // simno defaults to 0 when the request has none.
                new WapAuth(context, isSipApp, appId, request.getInt("simno", 0)).authenticate(this);
            } else {
                new NetworkAuthHelper(context, isSipApp, appId, request.getInt("simno", 0)).authenticate(this);
            }
        }

        Bundle result(int code) {
            Bundle b = new Bundle();
            b.putInt("resultCode", code);
            return b;
        }

        void reply(final Bundle result) {
            // The stamped id is the one that ran, i.e. nextcommandid when given, so the client can
            // match the reply.
            result.putInt("commandid", commandId);
            service.mainHandler.post(new Reply(callback, result));
        }

        Bundle simInfo(Context context) {
            // Always 102000, even without a SIM, in which case simCount is 0 and no simInfo is
            // added.
            Bundle b = result(102000);
            boolean present = PhoneInfo.hasSim(context);
            b.putInt("simCount", present ? 1 : 0);
            if (present) {
                // At most one SIM is reported, always with id 0.
                b.putInt("defaultDataSimId", 0);
                try {
                    JSONObject sim = new JSONObject();
                    sim.put("simId", 0);
                    int type = PhoneInfo.getOperatorType(context, 1);
                    // Operator types 1, 2 and 3 map to the three names; any other value gives
                    // "OTHER".
                    sim.put("operator", type == 1 ? "CMCC" : type == 2 ? "CUCC" : type == 3 ? "CTCC" : "OTHER");
                    b.putString("simInfo", new JSONArray().put(sim).toString());
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }
            }
            return b;
        }

        int sendSmsCode(String username, String busiType) {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(com.cmcc.hysso.config.SmsConfigProvider.getServer() + "/hysso/smscode");
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                OutputStream out = conn.getOutputStream();
                out.write(("username=" + URLEncoder.encode(username, "UTF-8") + "&busitype="
                        + URLEncoder.encode(busiType == null ? "" : busiType, "UTF-8")).getBytes("UTF-8"));
                out.close();
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    body.write(buf, 0, n);
                }
                JSONObject json = new JSONObject(new String(body.toByteArray(), "UTF-8"));
                // The server's 103000 becomes 102000; a missing resultcode reads as 0 in the first
                // check and gives 102102 in the second.
                return json.optInt("resultcode") == 103000 ? 102000 : json.optInt("resultcode", 102102);
            } catch (Exception e) {
                Logger.error("sms code request failed: " + e.getMessage());
                // Also reached for HTTP error codes and for a null username, which
                // URLEncoder.encode rejects.
                return 102102;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        static boolean isCellular(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // True only when the active network is connected and of the mobile type; Wi-Fi or no
            // network gives false.
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
        }

        static String firstOf(Bundle b, String... keys) {
            for (String k : keys) {
                if (!TextUtils.isEmpty(b.getString(k))) {
                    return b.getString(k);
                }
            }
            // null when none of the keys holds a non-empty string.
            return null;
        }
    }

    static class Reply implements Runnable {
        final ZCallback callback;
        final Bundle result;

        Reply(ZCallback callback, Bundle result) {
            this.callback = callback;
            this.result = result;
        }

        @Override
        public void run() {
            if (callback == null) {
                // A request sent without a callback gets no reply.
                return;
            }
            try {
                callback.onCommandResult(result);
            } catch (RemoteException e) {
                // A dead client only gets a log line; the result is lost.
                Logger.error(e.getMessage());
            }
        }
    }
}
