package com.video.androidsdk.service.comm;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request of the service managers: the parameters are posted as a form to a page of the EPG
 * home the login gave ({epg}/iptvepg/{frame}/PAGE, with the session cookie), and the answer is
 * handed on on the main looper as (returncode, errormsg, the whole answer). A failed request gives
 * its HTTP status (or "-1") as the return code and an empty answer.
 */
public class ServiceRequest {

    private static final String TAG = "ServiceRequest";

    /** Answer of a service request. */
    public interface Callback {
        void onReturn(String returncode, String errormsg, String data);
    }

    /** The address of a page of the EPG home; before login, the one of the settings' server. */
    public static String getPageUrl(String page) {
        SDKLoginMgr login = SDKLoginMgr.getInstance();
        String home = login.getEPGHome();
        if (TextUtils.isEmpty(home)) {
            home = login.getEPGServer() + "/iptvepg/" + login.getEPGFrame() + "/";
        }
        return home + page;
    }

    public static void send(String page, Map<String, String> params, Callback callback) {
        sendTo(getPageUrl(page), params, callback);
    }

    /** Sends the public String fields of a request bean that are set. */
    public static void send(String page, Object req, Callback callback) {
        send(page, toParams(req), callback);
    }

    public static void sendTo(String url, Map<String, String> params, final Callback callback) {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        String session = SDKLoginMgr.getInstance().getHTTPSessionID();
        if (!TextUtils.isEmpty(session)) {
            request.setHeader("Cookie", "JSESSIONID=" + session);
        }
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    request.setParam(entry.getKey(), entry.getValue());
                }
            }
        }
        request.startRequest(url, "POST", new ServiceRequestListener(url, callback));
    }

    /** The set String fields of a bean (its public fields, those of its superclasses included). */
    public static Map<String, String> toParams(Object req) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (req == null) {
            return params;
        }
        for (Field field : req.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(req);
                if (value != null) {
                    params.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                LogEx.w(TAG, "field " + field.getName() + " not readable");
            }
        }
        return params;
    }

    /** The return code of an answer: its "returncode" (or "resultcode"); a non-JSON answer counts as "0". */
    static String[] parse(String data) {
        String text = data == null ? "" : data.trim();
        if (!text.startsWith("{")) {
            return new String[] {"0", ""};
        }
        try {
            JSONObject json = new JSONObject(text);
            String code = json.has("returncode") ? json.optString("returncode")
                    : json.optString("resultcode", "0");
            String msg = json.has("errormsg") ? json.optString("errormsg") : json.optString("errmsg", "");
            return new String[] {code, msg};
        } catch (Exception e) {
            LogEx.w(TAG, "bad answer " + e.getMessage());
            return new String[] {"-1", "bad answer"};
        }
    }
}
