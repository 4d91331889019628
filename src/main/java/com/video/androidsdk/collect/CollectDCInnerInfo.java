/*
 * Collects device details into one shared CollectDeviceInfo and serializes them for the upload.
 * propareConstantInfo copies fixed details from the caller and CollectUtils, and
 * propareDynamicInfo samples load, network and bandwidth values. toJsonString reads them back
 * under upload keys. Several CollectDeviceInfo fields hold values other than their names, e.g.
 * accountId holds the vendor and is written as "vendor", so each assignment must stay paired with
 * its key in toJsonString. Nothing in this class adds to the bandwidth lists; they are emptied
 * each time the dynamic values are sampled.
 */
package com.video.androidsdk.collect;

import com.video.androidsdk.common.util.NetUtils;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * <p>设备内部信息类</p>
 */
public class CollectDCInnerInfo
{
    /**
     * Single shared instance, overwritten field by field by the two prepare methods and never
     * replaced.
     */
    public static CollectDeviceInfo innerInfo = new CollectDeviceInfo();

    /**
     * Upstream bandwidth samples, public so other classes can add to them; cleared after each
     * summary.
     */
    public static ArrayList<Float> upbandList = new ArrayList<Float>();

    public static ArrayList<Float> downbandList = new ArrayList<Float>();

    /**
     *
     * <p>功能描述：提取常数型设备基础信息信息</p>
     *
     * @param info 设备基础信息
     */
    public static void propareConstantInfo(CollectDeviceInfo info)
    {
        /**
         * 厂商
         */
        CollectDCPublicInfo.vendor = CollectUtils.getVendor();
        /**
         * OS 版本号
         */
        CollectDCPublicInfo.osversion = CollectUtils.getOSVersion();

        // Caller values are copied as they are, including nulls, which toJsonString writes as
        // "null".
        innerInfo.groupid = info.groupid;
        innerInfo.langtype = info.langtype;
        innerInfo.logintime = info.logintime;
        innerInfo.loginresult = info.loginresult;
        innerInfo.easip = info.easip;
        innerInfo.epgip = info.epgip;
        innerInfo.ntpip = info.ntpip;

        innerInfo.cid = info.cid;
        innerInfo.lng = info.lng;
        innerInfo.lat = info.lat;
        innerInfo.lac = info.lac;
        // toJsonString writes these six slots as vendor, osversion, displaysize, modeltype,
        // chipmodel and operatorname, matching the CollectUtils calls that fill them.
        innerInfo.accountId = CollectUtils.getVendor();
        innerInfo.bootTime = CollectUtils.getOSVersion();
        innerInfo.phoneModel = CollectUtils.getDisplaySize();
        innerInfo.timezone = CollectUtils.getModeltype();
        innerInfo.userAgent = CollectUtils.getChipModel();
        innerInfo.screenSize = CollectUtils.getOperatorName();
    }

    /**
     *
     * <p>功能描述：提取动态型设备基础信息信息</p>
     *
     */
    public static void propareDynamicInfo()
    {
        /**
         * 采样时间(UTC时间)
         */
        CollectDCPublicInfo.samplesecond = CollectUtils.getUTCdatetimeAsString();

        // Fields are reused here too; the trailing comments and the matching toJsonString keys
        // give the value each one carries, e.g. heading is sent as cpurate.
        innerInfo.heading = CollectUtils.getTotalCpuRate(); // 总的CPU使用率%
        innerInfo.speed = CollectUtils.getCurProcessCpuRate();// APK的CPU使用率%
        innerInfo.cpuCores = CollectUtils.getAccessType();// 接入类型

        innerInfo.emmcId = NetUtils.getMacAddress(CollectAgent.context); // 有线mac

        innerInfo.firmwareVersion = NetUtils.getMacAddress(CollectAgent.context);// WIFI mac

        innerInfo.gatewayIp = CollectUtils.getSignalLevel();// 信号强度

        innerInfo.altitude = CollectUtils.getApkMemrate();// APK内存使用率%
        innerInfo.locAccuracy = CollectUtils.getDiskUsage();// 磁盘使用率%

        innerInfo.accuracy = CollectUtils.getMemrate();// 总的内存使用率%

        /**
         * 最大值,最小值,平均值
         */
        innerInfo.macAddress = summarizeUpband();

        /**
         * 最大值,最小值,平均值
         */
        innerInfo.networkType = summarizeDownband();

        innerInfo.osName = CollectUtils.getDNS();// 域名服务器地址

        innerInfo.qualityLevel = CollectUtils.getNetmask();// 子网掩码
        innerInfo.resolution = CollectUtils.getGateWay();// 网关

        // dnsIp is only set when a local address is found; otherwise it keeps the value from the
        // previous sample.
        InetAddress address = CollectUtils.getLocalInetAddress();// 本机IP地址
        if (address != null)
        {
            innerInfo.dnsIp = address.getHostAddress();

        }
    }

    /**
     *
     * <p>功能描述：
     *
     * 统计上行带宽
     * 最大值,最小值,平均值
     *
     * </p>
     *
     * @return String
     */
    private static String summarizeUpband()
    {
        // -1 marks max and min as unset, and the first sample replaces both, e.g. [2.0, 5.0, 3.0]
        // yields max 5.0, min 2.0 and total 10.0.
        float total = 0;
        float max = -1;
        float min = -1;

        for (int i = 0; i < upbandList.size(); i++)
        {
            min = (Double.doubleToLongBits(min) == Double.doubleToLongBits(-1) || min > upbandList.get(i)) ? upbandList.get(i) : min;
            max = (Double.doubleToLongBits(max) == Double.doubleToLongBits(-1) || max < upbandList.get(i)) ? upbandList.get(i) : max;
            total += upbandList.get(i);
        }

        // The total > 0 test avoids dividing by a zero size: [2.0, 5.0, 3.0] gives 10.0/3 =
        // 3.3333333, while an empty list yields "-1.0,-1.0,0.0".
        float average = total > 0 ? (total / upbandList.size()) : total;

        // Clearing here makes each summary cover only the samples added since the previous one.
        upbandList.clear();

        return "" + max + "," + min + "," + average;
    }

    /**
     *
     * <p>功能描述：
     *
     * 统计下行带宽
     * 最大值,最小值,平均值
     *
     * </p>
     *
     * @return String
     */
    private static String summarizeDownband()
    {
        float total = 0;
        float max = -1;
        float min = -1;

        for (int i = 0; i < downbandList.size(); i++)
        {
            // Math.abs(min + 1) <= 0 holds only when min is exactly -1, the same unset test that
            // summarizeUpband makes with doubleToLongBits.
            min = (Math.abs(min + 1) <= 0 || min > downbandList.get(i)) ? downbandList.get(i) : min;
            max = (Math.abs(max + 1) <= 0 || max < downbandList.get(i)) ? downbandList.get(i) : max;

            total += downbandList.get(i);
        }

        float average = total > 0 ? (total / downbandList.size()) : total;

        downbandList.clear();

        return "" + max + "," + min + "," + average;
    }

    /**
     *
     * <p>功能描述：获取上传json字符串</p>
     *
     * @return String
     */
    public static String toJsonString()
    {
        // Null fields appear as the quoted text "null"; the keys reach the upload in the order
        // they are appended here.
        StringBuilder sb = new StringBuilder();

        sb.append("{");

        sb.append("\"groupid\":\"");
        sb.append(innerInfo.groupid);

        sb.append("\",\"langtype\":\"");
        sb.append(innerInfo.langtype);

        sb.append("\",\"logintime\":\"");
        sb.append(innerInfo.logintime);

        sb.append("\",\"loginresult\":\"");
        sb.append(innerInfo.loginresult);

        sb.append("\",\"easip\":\"");
        sb.append(innerInfo.easip);

        sb.append("\",\"epgip\":\"");
        sb.append(innerInfo.epgip);

        sb.append("\",\"ntpip\":\"");
        sb.append(innerInfo.ntpip);

        sb.append("\",\"vendor\":\"");
        sb.append(innerInfo.accountId);// 厂商

        sb.append("\",\"osversion\":\"");
        sb.append(innerInfo.bootTime);// OS 版本号

        sb.append("\",\"accesstype\":\"");
        sb.append(innerInfo.cpuCores);// 接入类型

        sb.append("\",\"ipaddress\":\"");
        sb.append(innerInfo.dnsIp);

        sb.append("\",\"macaddr\":\"");
        sb.append(innerInfo.emmcId);

        sb.append("\",\"wifimacaddr\":\"");
        sb.append(innerInfo.firmwareVersion);

        sb.append("\",\"signallevel\":\"");
        sb.append(innerInfo.gatewayIp);

        sb.append("\",\"cpurate\":\"");
        sb.append(innerInfo.heading);// 总的CPU使用率%

        sb.append("\",\"apkcpurate\":\"");
        sb.append(innerInfo.speed);// APK的CPU使用率%

        sb.append("\",\"memrate\":\"");
        sb.append(innerInfo.accuracy);// 总的内存使用率%

        sb.append("\",\"apkmemrate\":\"");
        sb.append(innerInfo.altitude);// APK内存使用率%

        sb.append("\",\"diskusage\":\"");
        sb.append(innerInfo.locAccuracy);// 磁盘使用率%

        sb.append("\",\"upband\":\"");
        sb.append(innerInfo.macAddress);// 上行带宽 最大值,最小值,平均值

        sb.append("\",\"downband\":\"");
        sb.append(innerInfo.networkType);// 下行带宽 最大值,最小值,平均值

        sb.append("\",\"dnsip\":\"");
        sb.append(innerInfo.osName);// 域名服务器地址

        sb.append("\",\"cid\":\"");
        sb.append(innerInfo.cid);

        sb.append("\",\"lng\":\"");
        sb.append(innerInfo.lng);

        sb.append("\",\"lat\":\"");
        sb.append(innerInfo.lat);

        sb.append("\",\"lac\":\"");
        sb.append(innerInfo.lac);

        sb.append("\",\"displaysize\":\"");
        sb.append(innerInfo.phoneModel);// 显示尺寸

        sb.append("\",\"subnetmask\":\"");
        sb.append(innerInfo.qualityLevel);

        sb.append("\",\"defaultgateway\":\"");
        sb.append(innerInfo.resolution);// 网关

        sb.append("\",\"operatorname\":\"");
        sb.append(innerInfo.screenSize);// 运营商名称

        sb.append("\",\"modeltype\":\"");
        sb.append(innerInfo.timezone);// 型号

        sb.append("\",\"chipmodel\":\"");
        sb.append(innerInfo.userAgent);// 芯片

        sb.append("\"}");

        return sb.toString();
    }

}
