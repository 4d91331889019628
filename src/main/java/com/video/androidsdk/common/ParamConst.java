/*
 * Holds the string keys, plus one int message code, that the SDK uses to name HTTP request
 * settings, gateway proxy settings, response fields, DLNA request and response fields, login and
 * token-update fields, and exception-log upload fields. Every member is a public static final
 * constant with a literal value, so the compiler copies each value into the classes that read it.
 * A changed value therefore takes effect only after those classes are rebuilt. Several constants
 * share one string, and others differ only in letter case.
 */
package com.video.androidsdk.common;

public class ParamConst {
    /**HTTP句柄的相关参数*/
    public final static String HTTP_URL = "HttpURL";
    /**
     * Together with HTTP_URL, these keys name the settings of one HTTP request; connection and
     * socket timeouts are two separate keys, and the request and response charsets are also set
     * separately.
     */
    public final static String HTTP_METHOD = "Method";
    public final static String HTTP_REQ_HEADER = "RequestHeader";
    public final static String HTTP_POST_BODY = "HttpPostBody";
    public final static String HTTP_TIMEOUT_CONN = "ConnTimeout";
    public final static String HTTP_TIMEOUT_SOCKET = "SocketTimeout";
    public final static String HTTP_REQ_CHARSET = "RequestCharset";
    public final static String HTTP_RSP_CHARSET = "ResponseCharset";

    /**GatewayProxy的相关参数*/
    public final static String GATEWAY_PROXY_HOST = "MultiGate_Host_IP";
    /**
     * The gateway proxy host and port are two separate keys that share the MultiGate_Host_ prefix.
     */
    public final static String GATEWAY_PROXY_PORT = "MultiGate_Host_Port";

    /**返回数据的公共键值*/
    public final static String RESPONSE_RAWDATA = "RawData";/** /< 服务端返回的原数据 */
    /**
     * RESPONSE_RETURNCODE and RESPONSE_ERRORMSG hold the same strings as LOGIN_80_RETURN_CODE and
     * LOGIN_80_RETURN_ERRORMSG, and "returncode" is also EXCEPTION_LOG_UPLOAD_RETURNCODE, so each
     * of these sets names one key.
     */
    public final static String RESPONSE_OBJECT = "Object";/** /< 解析后的对象数据 */
    public final static String RESPONSE_RETURNCODE = "returncode";
    public final static String RESPONSE_ERRORMSG = "errormsg";

    /* DLNA请求及响应参数 */
    public final static String DLNA_FlAG = "DlnaFlag";
    /**
     * The DLNA keys start with flags, device identifiers, header and message. Response fields
     * follow, grouped by the request they answer: device list, STB config, current media,
     * position, channel and transport. Request fields come last.
     */
    public final static String DLNA_DEVFlAG = "DlnaDevFlag";
    public final static String DLNA_DEVUDN = "devudn";
    public final static String DLNA_OPFlAG = "DlnaOPFlag";
    public final static String DLNA_HEADER = "Header";
    public final static String DLNA_NESSAGE = "Message";
    public final static String DLNA_GETLIST_RSP_STBNAME = "STBName";
    public final static String DLNA_GETLIST_RSP_UDN = "UDN";
    public final static String DLNA_GETLIST_RSP_STBLANGUAGE = "STBLanguage";
    public final static String DLNA_GETLIST_RSP_FRIENDLYNAME = "FriendlyName";
    public final static String DLNA_GETLIST_RSP_USERID = "UserID";
    public final static String DLNA_GETLIST_RSP_MACADDR = "MacAddr";
    public final static String DLNA_SENDDMRGETSTBCONFIG_RSP_KEYVALUE = "KeyValue";
    public final static String DLNA_SENDDMRGETCURRVOLUMN_RSP_RECORDMEDIUM = "RecordMedium";
    public final static String DLNA_SENDDMRGETCURRVOLUMN_RSP_WRITESTATUS = "WriteStatus";
    public final static String DLNA_SENDDMRGETCURRVOLUMN_RSP_PLAYMEDIUM = "PlayMedium";
    /**
     * CurrentURI and CurrentURIMetaData reappear as the set-AV-transport request keys, so the same
     * two strings serve both the request and the response.
     */
    public final static String DLNA_SENDDMRGETCURRVOLUMN_RSP_CURRENTURI = "CurrentURI";
    public final static String DLNA_SENDDMRGETCURRVOLUMN_RSP_CURRENTURIMETADATA = "CurrentURIMetaData";
    public final static String DLNA_SENDDMRGETCURRVOLUMN_RSP_NRTRACKS = "NrTracks";
    public final static String DLNA_SENDDMRGETCURRVOLUMN_RSP_MEDIADURATION = "MediaDuration";
    public final static String DLNA_SENDDMRGETCURRVOLUMN_RSP_VOLUMN = "CurrentVolume";
    public final static String DLNA_SENDDMRGETCURRVOLUMN_RSP_NEXTURI = "NextURI";
    public final static String DLNA_SENDDMRGETCURRVOLUMN_RSP_NEXTURIMETADATA = "NextURIMetaData";
    /**
     * The position-info keys are all lower case except RelCount, AbsCount and TrackURI; string
     * keys compare case-sensitively, so "trackduration" and "TrackDuration" would be different
     * keys.
     */
    public final static String DLNA_SENDDMRGETCURRPOSITIONINFO_RSP_TRACKDURATION = "trackduration";
    public final static String DLNA_SENDDMRGETCURRPOSITIONINFO_RSP_RELTIME = "realtime";
    public final static String DLNA_SENDDMRGETCURRPOSITIONINFO_RSP_RELCOUNT = "RelCount";
    public final static String DLNA_SENDDMRGETCURRPOSITIONINFO_RSP_ABSCOUNT = "AbsCount";
    public final static String DLNA_SENDDMRGETCURRPOSITIONINFO_RSP_TRACKURI = "TrackURI";
    public final static String DLNA_SENDDMRGETCURRPOSITIONINFO_RSP_TELECOMCODE = "telecomcode";
    public final static String DLNA_SENDDMRGETCURRPOSITIONINFO_RSP_SERIESTELECOMCODE = "seriestelecomcode";
    /**
     * The value "breakpoint" is shared with DLNA_SENDDMSGETBOOKMARK_RSP_BREAKPOINT.
     */
    public final static String DLNA_SENDDMRGETCURRPOSITIONINFO_RSP_BREAKPOINT = "breakpoint";
    public final static String DLNA_SENDDMRGETCURRPOSITIONINFO_RSP_PROGRAMID = "programid";
    /**
     * "channelcode" is also the value of DLNA_SENDDMRGETCURRCHANNELINFO_RSP_CHANNELCODE, so
     * position and channel responses use one key for the channel code.
     */
    public final static String DLNA_SENDDMRGETCURRPOSITIONINFO_RSP_CHANNELCODE = "channelcode";
    public final static String DLNA_SENDDMRGETCURRPOSITIONINFO_RSP_PLAYTYPE = "playtype";
    public final static String DLNA_SENDDMRGETCURRPOSITIONINFO_RSP_PUSHTYPE = "pushtype";
    public final static String DLNA_SENDDMRGETCURRPOSITIONINFO_RSP_MIXNO = "mixno";
    public final static String DLNA_SENDDMRGETCURRPOSITIONINFO_RSP_URLFROMSTB = "urlfromstb";
    public final static String DLNA_SENDDMRGETCURRPOSITIONINFO_RSP_BEGINTIME = "begintime";
    public final static String DLNA_SENDDMRGETCURRPOSITIONINFO_RSP_ENDTIME = "endtime";
    public final static String DLNA_SENDDMRGETCURRCHANNELINFO_RSP_CHANNELCODE = "channelcode";
    public final static String DLNA_SENDDMRGETCURRTRANSPORTINFO_RSP_CURRENTSPEED = "CurrentSpeed";
    public final static String DLNA_SENDDMRGETCURRTRANSPORTINFO_RSP_CURRENTTRANSPORTSTATE = "CurrentTransportState";
    public final static String DLNA_SENDDMRGETCURRTRANSPORTINFO_RSP_CURRENTTRANSPORTSTATUS = "CurrentTransportStatus";
    public final static String DLNA_INSTANCEID = "InstanceID";
    public final static String DLNA_SENDDMRCMD_REQ_KEYCODE = "Keycode";
    public final static String DLNA_SENDDMSCMD_REQ_PROGRAMNAME = "Programname";
    public final static String DLNA_SENDDMRSETAVTRANSPORT_REQ_CURRENTURI = "CurrentURI";
    public final static String DLNA_SENDDMRSETAVTRANSPORT_REQ_CURRENTURIMetaData = "CurrentURIMetaData";
    public final static String DLNA_SENDDMRPLAY_REQ_SPEED = "Speed";
    public final static String DLNA_SENDDMRCONTENT_REQ_LENGTH = "length";
    public final static String DLNA_SENDDMRCONTENT_REQ_CONTENT = "content";
    public final static String DLNA_SENDDMSGETBOOKMARK_REQ_PSTUSER = "pstUser";
    public final static String DLNA_SENDDMSGETBOOKMARK_REQ_OBJECTID = "ObjectID";
    public final static String DLNA_SENDDMSGETBOOKMARK_REQ_STRTYPE = "strType";
    public final static String DLNA_SENDDMSGETBOOKMARK_RSP_BREAKPOINT = "breakpoint";
    public final static String DLNA_SESSIONID = "SessionID";

    /**登陆业务相关字段定义*/
    public final static String LOGIN_RETURN_CODE = "ReturnCode";      // 认证结果（返回码）
    /**
     * ReturnCode and ErrorMsg are capitalised, while the load-balancing pair below is all lower
     * case, so the two pairs are distinct keys.
     */
    public final static String LOGIN_RETURN_ERRORMSG = "ErrorMsg";// 返回码所对应的错误详细描述
    public final static String LOGIN_80_RETURN_CODE = "returncode";// 负载均衡登陆返回码
    public final static String LOGIN_80_RETURN_ERRORMSG = "errormsg";// 负载均衡登陆返回码对应的错误详细描述

    /**
     * The server address and port appear in two spellings, mixed case here and the _LOWER forms
     * below; matching is by exact string, so these are four separate keys.
     */
    public final static String LOGIN_SER_IP_ADDRESS = "SerIpAddress";// 服务器地址
    public final static String LOGIN_SER_PORT = "SerPort";            // 服务器端口
    public final static String LOGIN_SER_IP_ADDRESS_LOWER = "seripaddress";// 服务器地址
    public final static String LOGIN_SER_PORT_LOWER = "serport";            // 服务器端口
    public final static String LOGIN_SERHTTPSPORT = "serhttpsport"; //负载均衡返回的SERHTTPSPORT
    /**
     * serdomain is a separate lower-case key, not an alias of EPGDomain.
     */
    public final static String LOGIN_EPG_DOMAIN = "EPGDomain";        // EPG域名
    public final static String LOGIN_SERDOMAIN = "serdomain";        // EPG域名
    public final static String LOGIN_75_STYPEURL = "StypeUrl";                // 网管IP和端口
    /**
     * The lower-case "sessionid" differs from DLNA_SESSIONID ("SessionID") only by case, so the
     * two are distinct keys.
     */
    public final static String LOGIN_75_SESSIONID = "sessionid";            // 75登陆接口返回的sessionid

    /**认证相关key定义*/
    public final static String LOGIN_TRUE_EPGIP = "epgip";
    /**
     * Together with epgip, these keys are all lower case; iemg equals LOGIN_60_IEMG exactly, while
     * usertoken differs from "UserToken" only by case and is a separate key.
     */
    public final static String LOGIN_TRUE_EPGPORT = "epgport";
    public final static String LOGIN_TRUE_SSOID = "ssoid";
    public final static String LOGIN_TRUE_EMGINFO = "emginfo";
    public final static String LOGIN_TRUE_AUTHSTR = "authstr";
    public final static String LOGIN_TRUE_IEMG = "iemg";
    public final static String LOGIN_TRUE_USERTOKEN = "usertoken";

    /**63登陆接口请求及返回字段*/
    public final static String LOGIN_63_USERTOKEN = "UserToken";
    /**
     * EPGDomain is the same string as LOGIN_EPG_DOMAIN and LOGIN_BMS_EPGDOMAIN, and UserToken
     * above equals LOGIN_BMS_USERTOKEN and USERINFO_USERTOKEN.
     */
    public final static String LOGIN_63_EPGDOMAIN = "EPGDomain";

    /* 61返回的字段 */
    public final static String LOGIN_61_ENCRY_TOKEN = "EncryToken";            //90码，用于刷新usertoken
    /**
     * EncryToken above, together with AuthStr and EmgInfo, has the same values as
     * LOGIN_BMS_ENCRYTOKEN and the 60-group AuthStr and EmgInfo keys, so each pair names one key.
     */
    public final static String LOGIN_61_AUTH_STR = "AuthStr";            // 认证串/防串谋校验串
    public final static String LOGIN_61_EMGINFO = "EmgInfo";             // 紧急信息

    /**60登陆接口请求及返回字段*/
    public final static String LOGIN_60_USERID = "UserID";
    /**
     * UserID above is the same string as USERINFO_USERID, DLNA_GETLIST_RSP_USERID and both
     * token-update UserID keys, while RealUserID and RealPassword below are distinct keys.
     */
    public final static String LOGIN_60_AUTH_STR = "AuthStr";            // 认证串/防串谋校验串
    public final static String LOGIN_60_EMGINFO = "EmgInfo";             // 紧急信息
    public final static String LOGIN_60_IEMG = "iemg";                   // 是否紧急，1紧急
    public final static String LOGIN_60_REAL_USERID = "RealUserID";
    public final static String LOGIN_60_REAL_PASSWORD = "RealPassword";

    /**BMS require返回字段*/
    public final static String LOGIN_BMS_RESULT = "result";
    public final static String LOGIN_BMS_TRANSACTIONTOKEN = "transactionToken";
    public final static String LOGIN_BMS_DESCRIPTION = "description";

    /**BMS 61接口返回字段*/
    public final static String LOGIN_BMS_EPGDOMAIN = "EPGDomain";
    public final static String LOGIN_BMS_ENCRYTOKEN = "EncryToken";
    public final static String LOGIN_BMS_USERTOKEN = "UserToken";

    public final static String USERINFO_USERTOKEN = "UserToken";
    public final static String USERINFO_USERID = "UserID";

    /**更新usertoken接口定义*/
    public final static String UPDATE_USERTOKEN_REQ_ACTION = "Action";
    /**
     * Together with Action, these request keys share the transactionID, UserID and SPID strings
     * with the response keys below. The token is sent as OldUserToken and comes back as
     * NewUserToken alongside TokenExpiredTime.
     */
    public final static String UPDATE_USERTOKEN_REQ_RETURNURL = "ReturnURL";
    public final static String UPDATE_USERTOKEN_REQ_TRANSACTIONID = "transactionID";
    public final static String UPDATE_USERTOKEN_REQ_USERID = "UserID";
    public final static String UPDATE_USERTOKEN_REQ_SPID = "SPID";
    public final static String UPDATE_USERTOKEN_REQ_OLDUSERTOKEN = "OldUserToken";

    public final static String UPDATE_USERTOKEN_RSP_RESULT = "Result";
    public final static String UPDATE_USERTOKEN_RSP_TRANSACTIONID = "transactionID";
    public final static String UPDATE_USERTOKEN_RSP_USERID = "UserID";
    public final static String UPDATE_USERTOKEN_RSP_SPID = "SPID";
    public final static String UPDATE_USERTOKEN_RSP_NEWUSERTOKEN = "NewUserToken";
    public final static String UPDATE_USERTOKEN_RSP_TOKENEXPIREDTIME = "TokenExpiredTime";


    /**媒资相关使用字段定义*/
    public final static String REQUEST_IP = "requestIP";
    public final static String REQUEST_ID = "requestID";
    public final static String REQ_NUMPERPAGE = "numperpage";


    public final static String STARTSEARCH_REQUEST_MOTHOD = "requestMethod";

    /**
     * These are the upper-case HTTP method names, given as plain strings rather than keys.
     */
    public final static String STARTSEARCH_REQUEST_GET = "GET";
    public final static String STARTSEARCH_REQUEST_POST = "POST";
	/*异常日志上传接口定义*/
    public static final String EXCEPTION_LOG_UPLOAD_MODEL = "model";
    /**
     * Together with model above, the upload fields are all lower case; errorcode and errordesc are
     * different from the "status" and "message" keys defined for the upload response below.
     */
    public static final String EXCEPTION_LOG_UPLOAD_MANUFACTURER = "manufacturer";
    public static final String EXCEPTION_LOG_UPLOAD_OSVERSION = "osversion";
    public static final String EXCEPTION_LOG_UPLOAD_APPVERSION = "appversion";
    public static final String EXCEPTION_LOG_UPLOAD_USERNAME = "username";
    public static final String EXCEPTION_LOG_UPLOAD_DEVICEID = "deviceid";
    public static final String EXCEPTION_LOG_UPLOAD_TERMINALTYPE = "terminaltype";
    public static final String EXCEPTION_LOG_UPLOAD_FILENAME = "filename";
    public static final String EXCEPTION_LOG_UPLOAD_ERRORCODE = "errorcode";
    public static final String EXCEPTION_LOG_UPLOAD_ERRORDESC = "errordesc";
    public static final String EXCEPTION_LOG_UPLOAD_CREATETIME = "createtime";
    public static final String EXCEPTION_LOG_UPLOAD_FILETYPE = "filetype";
    public static final String EXCEPTION_LOG_UPLOAD_FILEURL = "fileurl";
    public static final String EXCEPTION_LOG_UPLOAD_APPNAME = "appname";
    public static final String EXCEPTION_LOG_UPLOAD_RETURNCODE = "returncode";

    /*异常日志上传接口定义*/
    public static final int MSG_EXCEPTION_LOG_UPLOAD = 0;
    /**
     * An int message code rather than a string key, and the only int member in the class.
     */
    public static final String LOG_SERVER_ADDRESS = "Log_Server_Address"; // 异常日志上传服务器地址
    public static final String LOG_TERMINAL_TYPE_APHONE = "aphone";
    public static final String LOG_TERMINAL_TYPE_APAD = "apad";
    // 异常日志上传返回状态相关常量
    public static final String LOG_RESPONSE_ERRORCODE = "status";
    public static final String LOG_RESPONSE_ERRORMSG = "message";
}
