/*
 * URL templates for the login, authentication, heartbeat, load-balancing, property download, token
 * update and log upload endpoints. Most contain a literal {ipadd:port} placeholder that has to be
 * replaced with a host and port before the URL can be used; nothing here does that substitution.
 */
package com.video.androidsdk.common;

public class RequestUrlContants{

    // 对接01 登陆（60）
    public static final String LOGIN_60 = "http://{ipadd:port}/iptvepg/datasource/logincheck.jsp";
    // 对接02 SMS 登录（61）
    public static final String LOGIN_61 = "http://{ipadd:port}/iptvepg/datasource/mobilelogin.jsp";
    // 对接03 获取USERTOKEN（63）
    public static final String LOGIN_63 = "http://{ipadd:port}/iptvepg/datasource/mobilegetusertoken.jsp";
    // 对接04 portal 认证（75）
    public static final String LOGIN_75 = "http://{ipadd:port}/iptvepg/datasource/mobileportalauth.jsp";
    // 对接05 心跳
    public static final String LOGIN_BEAT_HEART = "http://{ipadd:port}/iptvepg/datasource/heartbeat.jsp";
    // 对接05 负载均衡（80）
    public static final String LOGIN_80 = "http://{ipadd:port}/iptvepg/datasource/loadbalancing.jsp";
    // 对接06 登陆接口
    public static final String LOGIN_LINKAGE_61 = "http://{ipadd:port}/mobileAuth";
    // 对接07 登陆接口
    public static final String LOGIN_LINKAGE_63 = "http://{ipadd:port}/mobileAuthentication";
    // 获取SMS USERTOKEN 登陆接口
    public static final String LOGIN_LINKAGE_SMS_USERTOKEN = "http://{ipadd:port}/codeLoginAuthentication";
    // 获取ONEKEY USERTOKEN 登陆接口
    public static final String LOGIN_LINKAGE_ONEKEY_USERTOKEN = "http://{ipadd:port}/codeLoginAuthenticationByPlat";
    // 对接61接口之 BMS认证
    public static final String LOGIN_BMS_61 = "http://{ipadd:port}/iptvepg/launcher/mobilelogin.jsp";
    // 对接63接口之 BMS认证
    public static final String LOGIN_BMS_63 = "http://{ipadd:port}/iptvepg/launcher/mobilegetusertoken.jsp";
    // 认证接口61
    public static final String LOGIN_TURE_61 = "http://{ipadd:port}/iptvepg/datasource/gettokenfortrue.jsp";
    // 认证接口63
    public static final String LOGIN_TURE_63 = "http://{ipadd:port}/iptvepg/datasource/oauthlogin.jsp";
    // 认证接口75
    public static final String LOGIN_TURE_75 = "http://{ipadd:port}/iptvepg/datasource/stbportalauth.jsp";
    // 对接层登陆值获取
    public static final String LOGIN_PROPERTY_DOWNLOAD = "http://{ipadd:port}/iptvepg/{frame}/portal.properties";
    // 对接层更新usertoken值
    public static final String DEFAULT_UPDATE_USER_TOKEN = "http://{EASIP:PORT}/iptvepg/launcher/updateusertoken.jsp";

    /**
     * These two are String.format patterns whose first %s is the server base, so a base B gives
     * B/smarttv/rest/crashupload. The big-file form also takes the file name as a second argument
     * and places it in the query as given, without encoding.
     */
    public static final String UPLOAD_LOG_URL = "%s/smarttv/rest/crashupload";
    public static final String UPLOAD_BIG_FILE_URL = "%s/smarttv/crash/upload.action?filename=%s";

    /**
     * A bare page name with no scheme or host, which has to be appended to a base URL.
     */
    public static final String GET_VOD_URL = "sdk_getvodurl.jsp";
}
