/*
 * Plain holder for one EPG request's status, timing and server address.
 */
package com.video.androidsdk.collect;

public class CollectEPGInfo {
    public String statuscode;   // EPG请求响应状态码
    public String starttime;    // 请求开始时间
    public String endtime;      // 请求结束时间
    public String serverip;     // EPG服务器的IP地址

}
