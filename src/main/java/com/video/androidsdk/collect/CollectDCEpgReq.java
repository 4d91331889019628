/*
 * Accumulates EPG request statistics in static counters, a status-code tally and three
 * comma-joined text lists, all guarded by the class lock. CollectAgent.setEPGInfo feeds it once
 * per request, and toJsonString snapshots it into the upload body. clean() then empties everything
 * in place for the next period.
 */
package com.video.androidsdk.collect;

import java.util.HashMap;

/**
 * <p>EPG请求统计信息类</p>
 */
public class CollectDCEpgReq
{
    /**
     * EPG请求次数
     */
    private static int reqCount = 0;

    /**
     * EPG请求成功次数
     */
    private static int succCount = 0;

    /**
     * EPG请求返回码类型和次数
     */
    private static HashMap<String, Integer> statusCodeCounts = new HashMap<String, Integer>();

    /**
     * EPG请求返回时间
     */
    private static StringBuilder rspTimes = new StringBuilder();

    /**
     * EPG域名解析IP
     */
    private static StringBuilder ipList = new StringBuilder();

    /**
     * EPG下载时间
     */
    private static StringBuilder downloadTimes = new StringBuilder();

    /**
     *
     * <p>功能描述：EPG请求次数增加</p>
     *
     * @param i 增量
     */
    public static synchronized void addEpgReqCount(int i)
    {
        reqCount += i;
    }

    public static int getEpgReqCount()
    {
        return reqCount;
    }

    /**
     *
     * <p>功能描述：EPG请求成功次增加</p>
     *
     * @param i 增量
     */
    public static synchronized void addSuccCount(int i)
    {
        succCount += i;
    }

    public static int getSuccCount()
    {
        return succCount;
    }

    /**
     *
     * <p>功能描述：EPG请求状态码增加</p>
     *
     * @param statuscode 状态码
     */
    public static synchronized void addStatusCode(String statuscode)
    {
        // Tallies each code, with null as its own key, e.g. "200", "200", "404" yields {200=2,
        // 404=1}.
        Integer count = statusCodeCounts.get(statuscode);

        if (count == null)
            count = 1;
        else
            count++;

        statusCodeCounts.put(statuscode, count);
    }

    /**
     * The argument is not read; the shared map itself is returned, so it reflects later additions
     * and is emptied by clean().
     */
    public static synchronized HashMap<String, Integer> getStatusCode(String statuscode)
    {
        return statusCodeCounts;
    }

    /**
     *
     * <p>功能描述：增加请求返回时间</p>
     *
     * @param rspTime 返回时间
     */
    public static synchronized void addRspTime(String rspTime)
    {
        // The first entry is written bare and each later one is prefixed by a comma, e.g. "120"
        // then "85" give "120,85"; addIp and addDownloadTime join the same way.
        if (rspTimes.length() < 1)
            rspTimes.append(rspTime);
        else
            rspTimes.append(",").append(rspTime);
    }

    public static synchronized String getRspTime()
    {
        return rspTimes.toString();
    }

    /**
     *
     * <p>功能描述：记录EPG域名解析IP</p>
     *
     * @param ip EPG域名解析IP
     */
    public static synchronized void addIp(String ip)
    {
        if (ipList.length() < 1)
            ipList.append(ip);
        else
            ipList.append(",").append(ip);
    }

    public static synchronized String getIps()
    {
        return ipList.toString();
    }

    /**
     *
     * <p>功能描述：增加下载时间</p>
     *
     * @param downloadTime 下载时间
     */
    public static synchronized void addDownloadTime(String downloadTime)
    {
        if (downloadTimes.length() < 1)
            downloadTimes.append(downloadTime);
        else
            downloadTimes.append(",").append(downloadTime);
    }

    public static synchronized String getDownloadTime()
    {
        return downloadTimes.toString();
    }

    /**
     *
     * <p>功能描述：清除暂存信息</p>
     */
    public static synchronized void clean()
    {
        reqCount = 0;
        succCount = 0;
        statusCodeCounts.clear();
        // Builders are emptied with delete rather than replaced, so the same instances stay in
        // use.
        rspTimes.delete(0, rspTimes.length());
        ipList.delete(0, ipList.length());
        downloadTimes.delete(0, downloadTimes.length());
    }

    /**
     *
     * <p>功能描述：获取上传json字符串</p>
     *
     * @return String
     */
    public static synchronized String toJsonString()
    {
        // Synchronized so all fields come from one consistent state. The status map goes through
        // HashMap.toString, e.g. "{200=2, 404=1}", inside quotes, so it arrives as text rather
        // than a JSON object.
        StringBuilder sb = new StringBuilder();

        sb.append("{");

        sb.append("\"reqcount\":\"");
        sb.append(reqCount);

        sb.append("\",\"succcount\":\"");
        sb.append(succCount);

        sb.append("\",\"rsptime\":\"");
        sb.append(rspTimes);

        sb.append("\",\"ip\":\"");
        sb.append(ipList);

        sb.append("\",\"downloadtime\":\"");
        sb.append(downloadTimes);

        sb.append("\",\"statuscode\":\"");
        sb.append(statusCodeCounts);

        sb.append("\"}");

        return sb.toString();
    }
}
