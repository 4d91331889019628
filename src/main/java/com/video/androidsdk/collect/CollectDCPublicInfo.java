/*
 * Holds process-wide device and client fields in static variables and renders them as one JSON
 * object for a report.
 */
package com.video.androidsdk.collect;

public class CollectDCPublicInfo {
    /**
     * Kept as text, so it is quoted in the JSON like every other field here.
     */
    public static String    samplesecond;       // 采集区间，单位：秒
    public static String    deviceid;           // 设备ID
    public static String    devicetype;         // 设备类型
    public static String    vendor;             // 厂商信息
    public static String    subscribeid;        // 用户ID
    public static String    apkversion;         // 客户端版本号
    public static String    osversion;          // OS名称及版本
    public static String    playerinfo;         // 播放器信息
    public static String    playerversion;      // 播放器版本

    /**
     * Reads the static fields at call time without any lock. A field never assigned appears as the
     * quoted text null, and each value is placed between quotes as-is.
     */
    public static  String toJsonString() {
        String jsonString =
                "{\"samplesecond\":\"" + samplesecond + "\"" +
                ",\"deviceid\":\"" + deviceid + "\"" +
                ",\"devicetype\":\"" + devicetype + "\"" +
                ",\"vendor\":\"" + vendor + "\"" +
                ",\"subscribeid\":\"" + subscribeid + "\"" +
                ",\"apkversion\":\"" + apkversion + "\"" +
                ",\"osversion\":\"" + osversion + "\"" +
                ",\"playerinfo\":\"" + playerinfo + "\"" +
                ",\"playerversion\":\"" + playerversion + "\"" +
                "}";

        return jsonString;
    }
}
