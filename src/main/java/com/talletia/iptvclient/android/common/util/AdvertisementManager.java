/*
 * Runs a two-step ad lookup for a triggered video. onAdTriggered extracts a content code, and
 * queryVodUrl asks the EPG for it with the session cookie. VideoUrlQueryListener handles that
 * reply and may call queryShakeAd, which POSTs the codes and user id as JSON to the ad server. The
 * host and port for that server are resolved once, in the constructor. The listener also reads
 * this manager's Context and UserProfile when the reply arrives.
 */
package com.talletia.iptvclient.android.common.util;

import android.content.Context;
import android.net.Uri;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.prefs.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Queries the VOD play URL and the shake advertisement for a triggered advertisement.
 */
public class AdvertisementManager {

    private final String tag = "ShowAdvertisment";
    /**
     * Host of the ad server taken from the configured address. It is empty when the address parses
     * with no host, for example a value without a scheme and '//'.
     */
    private String adIp = "";
    private String adPort = "";
    UserProfile dataManager;
    Context context;

    public AdvertisementManager(Context context) {
        this.context = context;
        this.dataManager = new UserProfile(context);
        // The ad system's address, as the portal gives it (Advertise_Server, else its IP and port).
        Uri adServer = Uri.parse(ServerAddress.getInstance().getAdvertiseServer());
        this.adIp = adServer.getHost() == null ? "" : adServer.getHost();
        this.adPort = adServer.getPort() < 0 ? "80" : String.valueOf(adServer.getPort());
    }

    public void onAdTriggered(Context context, String videoCode) {
        // Keeps only the text before the first comma, so 'C123,extra' gives 'C123'. Input with no
        // comma makes indexOf return -1, and substring then throws.
        final String code = videoCode.substring(0, videoCode.indexOf(","));
        LogEx.d(tag, "videocode=" + code);
        queryVodUrl(code);
    }

    private void queryVodUrl(String contentcode) {
        // The whole template is replaced by the EPG base URL, so the result is that base followed
        // by getvodurlbycontentcode.jsp. The content code is then appended as given.
        String url = "http://{epgdomain}:{port}/iptvepg/{frame}/getvodurlbycontentcode.jsp".replace(
                "http://{epgdomain}:{port}/iptvepg/{frame}/",
                CookieHelper.getEpgBaseUrl());
        // 设置url参数
        url += "?" + "contentcode=" + contentcode;
        LogEx.d(tag, "sdkQueryOttDetail  url = " + url);
        // 创建网络数据请求类传入相应的监听器
        // 传入相应的cookie
        SDKNetHTTPRequest httpRequest = new SDKNetHTTPRequest();
        httpRequest.setHeader("Cookie",
                CookieHelper.getCookie());
        // 调用SDKNetHTTPRequest的startRequest开发网络请求的方法
        // 第一个参数传入url，第二个参数传入请求类型，第三个参数为SDKNetHTTPRequest里的接口
        httpRequest.startRequest(url, "GET", new VideoUrlQueryListener(this));
    }

    /**
     * Called from VideoUrlQueryListener once the play-URL reply carries both content and order
     * codes. The reply goes to AdQueryListener.
     */
    final void queryShakeAd(String contentcode, String orderCode, String userid) {
        String url = "http://{AD_IP}:{AD_PORT}/mad_interface/rest/ShakeAD/query";
        url = url.replace("{AD_IP}", this.adIp);
        url = url.replace("{AD_PORT}", this.adPort);
        // 这里以post为例，参数格式以json方法发送
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("contentcode", contentcode);
            jsonobj.put("orderCode", orderCode);
            jsonobj.put("userid", userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 创建网络数据请求类传入相应的监听器
        SDKNetHTTPRequest httpRequest = new SDKNetHTTPRequest();
        // 由于以json方式请求，这里设置请求header
        httpRequest.setHeader("Content-Type",
                "application/json; charset=UTF-8");
        // 调用SDKNetHttpRequest的setBody设置请求体
        httpRequest.setBody(jsonobj.toString());
        // 调用SDKNetHttpRequest的startRequest开发网络请求的方法
        // 第一个参数传入url，第二个参数传入请求类型，第三个参数为SDKNetHTTPRequest里的接口
        httpRequest.startRequest(url, "POST", new AdQueryListener(this));
    }

}
