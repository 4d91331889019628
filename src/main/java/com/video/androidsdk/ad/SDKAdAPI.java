/*
 * Each public query wraps its listener in a Result and hands query a type ("channel", "vod" or
 * "tvod") with the content code. query picks the server, sends a GET with the parameters and turns
 * the HTTP outcome into one (code, message, xml) triple, which the adapter passes on. Nothing is
 * kept between calls.
 */
package com.video.androidsdk.ad;

import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.login.SDKLoginMgr;

/**
 * Asks the ad server which ads go before a channel, a VOD or a catch-up programme. The answer is the
 * ad XML, empty when no ad is set up; the ad server is "Advertise_Server" of the portal properties,
 * else the SDK's server.
 */
public class SDKAdAPI {

    public interface OnChannelAdsReturnListener {
        void onChannelAdsReturn(int returncode, String errorMsg, String dataXml);
    }

    public interface OnVoDAdsReturnListener {
        void onVoDAdsReturn(int returncode, String errorMsg, String dataXml);
    }

    public interface OnRChannelAdsReturnListener {
        void onRChannelAdsReturn(int returncode, String errorMsg, String dataXml);
    }

    public static final String ADS_PATH = "/mad_interface/rest/ads/query";

    /**
     * Lets query report in one shape, whichever of the three listener types the caller used.
     */
    private interface Result {
        void result(int code, String msg, String xml);
    }

    private static void query(String type, String code, String subCode, final Result result) {
        String server = SDKLoginMgr.getInstance().getPropertiesInfo("Advertise_Server");
        if (server == null || server.length() == 0) {
            server = SDKMgr.getServerAddress();
        } else if (!server.startsWith("http")) {
            server = "http://" + server;
        }
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setParam("type", type);
        // A null content code is sent as an empty parameter.
        request.setParam("contentcode", code == null ? "" : code);
        // Only the catch-up query passes a programme code, so the channel and VOD requests carry
        // no prevuecode.
        if (subCode != null) {
            request.setParam("prevuecode", subCode);
        }
        request.setParam("userid", SDKLoginMgr.getInstance().getUserID());
        request.startRequest(server + ADS_PATH, "GET", new SDKNetHTTPRequest.IHTTPRequestReturnListener() {
            @Override
            public void onDataReturn(String data) {
                // Any answer counts as code 0, and a null body becomes "", so the xml handed on is
                // never null.
                result.result(0, "", data == null ? "" : data.trim());
            }

            @Override
            public void onFailReturn(int errorCode, String errorMsg) {
                // The request's error code and message go through unchanged, with empty xml.
                result.result(errorCode, errorMsg, "");
            }
        });
    }

    public static void queryChannelAds(String channelCode, final OnChannelAdsReturnListener listener) {
        query("channel", channelCode, null, new Result() {
            @Override
            public void result(int code, String msg, String xml) {
                // With no listener the request is still sent and its answer is dropped.
                if (listener != null) {
                    listener.onChannelAdsReturn(code, msg, xml);
                }
            }
        });
    }

    public static void queryVoDAds(String programCode, final OnVoDAdsReturnListener listener) {
        query("vod", programCode, null, new Result() {
            @Override
            public void result(int code, String msg, String xml) {
                if (listener != null) {
                    listener.onVoDAdsReturn(code, msg, xml);
                }
            }
        });
    }

    public static void queryRChannelAds(String channelCode, String prevueCode, final OnRChannelAdsReturnListener listener) {
        query("tvod", channelCode, prevueCode, new Result() {
            @Override
            public void result(int code, String msg, String xml) {
                if (listener != null) {
                    listener.onRChannelAdsReturn(code, msg, xml);
                }
            }
        });
    }
}
