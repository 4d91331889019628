package com.talletia.iptvclient.android.common.util;

import android.text.TextUtils;

import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

import java.net.URLDecoder;

public class ServerAddress {
    /**
     * Created on the first getInstance call and reused afterwards. The class holds no other state,
     * and every getter calls UiFrameConfig on each use.
     */
    private static ServerAddress instance;

    public static ServerAddress getInstance() {
        if (instance == null) {
            instance = new ServerAddress();
        }
        return instance;
    }

    /**
     * @return PCT服务地址
     */
    public String getPctServer() {
        String result = UiFrameConfig.getValue("PCT_Server");
        // A null or empty value is returned as it is, with no prefix.
        if (!TextUtils.isEmpty(result) && !result.contains("http")) {
            result = "http://" + result;
        }
        return result;
    }

    /**
     * @return PCT资源服务地址
     */
    public String getPctResourceServer() {
        String result = UiFrameConfig.getValue("PCT_Resource_Server");
        if (!TextUtils.isEmpty(result) && !result.contains("http")) {
            result = "http://" + result;
        }
        return result;
    }

    /**
     * @return 搜索服务地址
     */
    public String getSearchServer() {
        String result = UiFrameConfig.getValue("Search_Server");
        // Fallback when Search_Server is unset: the IP key gets the http prefix, and then the port
        // is joined to it with a colon.
        if (TextUtils.isEmpty(result)) {
            String ip = UiFrameConfig.getValue("Search_Server_IP");
            if (!TextUtils.isEmpty(ip) && !ip.contains("http")) {
                ip = "http://" + ip;
            }
            String port = UiFrameConfig.getValue("Search_Server_Port");
            // Never empty here. An empty IP with port 8080 gives ':8080', and string concatenation
            // writes a null part as 'null'.
            result = ip + ":" + port;
        }
        return result;
    }

    /**
     * @return 推荐服务地址
     */
    public String getRecommendServer() {
        String result = UiFrameConfig.getValue("Recommend_Server");
        if (!TextUtils.isEmpty(result) && !result.contains("http")) {
            result = "http://" + result;
        }
        return result;
    }

    /**
     * @return IMP服务地址
     */
    public String getImpHostAddress() {
        String impHostAddress = "";
        String ip = UiFrameConfig.getValue("IMP_Host_IP");
        if (!TextUtils.isEmpty(ip) && !ip.contains("http")) {
            ip = "http://" + ip;
        }
        String port = UiFrameConfig.getValue("IMP_Host_Port");
        impHostAddress += (ip + ":" + port);
        return impHostAddress;
    }

    /**
     * @return 广告服务地址
     */
    public String getAdvertiseServer() {
        String result = UiFrameConfig.getValue("Advertise_Server");
        if (TextUtils.isEmpty(result)) {
            String ip = UiFrameConfig.getValue("Advertise_Server_IP");
            if (!TextUtils.isEmpty(ip) && !ip.contains("http")) {
                ip = "http://" + ip;
            }
            String port = UiFrameConfig.getValue("Advertise_Server_Port");
            // Same fallback shape as getSearchServer. AdvertisementManager's Uri parse relies on
            // the http prefix added here to find a host.
            result = ip + ":" + port;
        }
        return result;
    }

    public String getLogServer() {
        String result = UiFrameConfig.getValue("Log_Server_Address");
        if (!TextUtils.isEmpty(result) && !result.contains("http")) {
            result = "http://" + result;
        }
        return result;
    }

    public String getThumbnailsServer() {
        String result = UiFrameConfig.getValue("Thumbnails_Server");
        if (!TextUtils.isEmpty(result) && !result.contains("http")) {
            result = "http://" + result;
        }
        return result;
    }

    public String getUpsServer() {
        String result = UiFrameConfig.getValue("Ups_Server");
        if (!TextUtils.isEmpty(result) && !result.contains("http")) {
            result = "http://" + result;
        }
        return result;
    }

    /**
     * @return 节目黑屏服务地址
     */
    public String getBlackOutServer() {
        String result = UiFrameConfig.getValue("BlackOut_Server");
        if (!TextUtils.isEmpty(result) && !result.contains("http")) {
            result = "http://" + result;
        }
        return result;
    }

    /**
     * @return Mes服务地址
     */
    public String getMesServerDomain() {
        String mesServerDomain = UiFrameConfig.getValue("Mes_Server_Domain");
        if (!TextUtils.isEmpty(mesServerDomain) && !mesServerDomain.contains("http")) {
            mesServerDomain = "http://" + mesServerDomain;
        }
        return mesServerDomain;
    }

    /**
     * @return 节目集海报缓存刷新服务地址
     */
    public String getPosterUpdateCdnCacheService() {
        String posterUpdateCdnCacheService = UiFrameConfig
                .getValue("Poster_Update_CDN_Cache_Service");
        if (!TextUtils.isEmpty(posterUpdateCdnCacheService) && !posterUpdateCdnCacheService.contains("http")) {
            posterUpdateCdnCacheService = "http://" + posterUpdateCdnCacheService;
        }
        return posterUpdateCdnCacheService;
    }

    /**
     * 获取config.xml中不确定的某个值
     */
    public String getConfigValue(String nodeName) {
        String temp = UiFrameConfig.getValue(nodeName);
        // Both null and empty come back as an empty string, unlike the other getters.
        if (temp == null || "".equals(temp)) {
            return "";
        }
        // Keys ending in _fr or _ar are read again and percent-decoded, so 'a%20b+c' becomes 'a b
        // c'. No http prefix is added for any key here.
        if (nodeName.endsWith("_fr") || nodeName.endsWith("_ar")) {
            temp = URLDecoder.decode(UiFrameConfig.getValue(nodeName));
        }
        return temp;
    }

    /**
     * @return 社区服务地址
     */
    public String getCommunityServer() {
        String CommunityServer = UiFrameConfig.getValue("Community_Server");
        // Same prefix rule as getPctServer, applied to Community_Server.
        if (!TextUtils.isEmpty(CommunityServer) && !CommunityServer.contains("http")) {
            CommunityServer = "http://" + CommunityServer;
        }
        return CommunityServer;
    }
}
