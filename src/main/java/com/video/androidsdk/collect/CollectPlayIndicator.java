/*
 * Mutable holder for one snapshot of streaming and decoding metrics: byte totals, request counts
 * for segments and playlists, session and connection costs, picture size and frame rate, quality
 * scores and segment download tallies. The player side fills it through the setters.
 * CollectDCPlayRecord.setPlayIndicator then reads it through the getters and copies the values
 * into the record for one play id. Setters store values as given with no range or consistency
 * checks, and nothing here is synchronized.
 */
package com.video.androidsdk.collect;

public class CollectPlayIndicator {

    /**
     * Declared long rather than int so byte counts above 2,147,483,647 fit; downbytes below has
     * the same width.
     */
    private long    filesize;      // 文件大小
    private long    downbytes;        // 文件累计下载字节数
    private int     downseconds;    // 文件累计下载时长
    private int     svrchgcount;    // 播放过程中server切换次数
    private int     bandwchgcount;  // 播放过程中带宽切换次数
    /**
     * The reach, timeout, error and no-response counts below are separate tallies; no setter
     * checks that they add up to this total.
     */
    private int     tsreqcnt;       // ts请求数
    private int     tsreqreachcnt;  // ts请求到达数
    private int     tsreqtimeoutcnt;    // ts请求超时数
    private int     tsreqerrcnt;        // ts请求错误数
    private int     tsreqnoresponsecnt; // ts请求无响应数
    /**
     * Held as int, so averages carry no fractional part.
     */
    private int     avgtssessioncost;   // ts会话平均耗时
    private int     maxtssessioncost;   // ts会话最大耗时
    private int     m3u8reqcnt;         // m3u8请求数
    private int     m3u8reqreachcnt;    // m3u8请求到达数
    private int     m3u8reqtimeoutcnt;  // m3u8请求超时数
    private int     m3u8reqerrcnt;      // m3u8请求错误数
    private int     m3u8reqnonresponsecnt;  // m3u8请求无响应数
    private int     m3u8reqcontenterrcnt;   // m3u8内容错误数
    private int     avgm3u8sessioncost;     // m3u8会话平均耗时
    private int     maxm3u8sessioncost;     // m3u8会话最大耗时
    /**
     * The min, max and average costs are independent fields; nothing enforces min <= avg <= max.
     */
    private int     minm3u8tcpconnectcost;  // m3u8 TCP连接最小耗时
    private int     maxm3u8tcpconnectcost;  // m3u8 TCP连接最大耗时
    private int     avgm3u8tcpconnectcost;  // m3u8 TCP连接平均耗时
    private int     m3u8tcpconnectcnt;      // m3u8 TCP连接次数
    /**
     * One of only two text fields, with reduceratio. It is copied as-is and printed between quotes
     * in the record's JSON, so a null shows as null.
     */
    private String  m3u8addr;               // m3u8请求的地址
    private int     maxcdntcpconnectcost;   // CDN TCP连接最大耗时
    private int     mincdntcpconnectcost;   // CDN TCP连接最小耗时
    private int     cdntcpconnectcnt;       // CDN TCP连接次数
    private int     cdntcpconnectfailcnt;   // CDN TCP连接失败次数

    private int     framerate;          // 帧率
    private int     width;              // 视频宽度
    private int     height;             // 视频高度

    /**
     * Float scores. In the record's JSON they go through string concatenation, so 3.5f prints as
     * 3.5.
     */
    private float  minmos;             // 弱网指标最小值
    private float  maxmos;             // 弱网指标最大值
    private float  avgmos;             // 弱网指标平均值
    /**
     * Held as text, so its format is whatever the caller supplies.
     */
    private String reduceratio;        // 视频丢帧率
    /**
     * Per-playlist segment tallies; nothing checks them against expectedtsnum.
     */
    private int    downloadedtsnum;    // m3u8上所有ts块已下载数量
    private int    expectedtsnum;      // m3u8上应下载ts块总数量
    private int    downloadinterruptedtsnum;    // m3u8上已下载ts块未完整下载中断数量
    private int    cannotdownloadtsnum; // m3u8上应下载而未下载ts块数量
    /**
     * These two counts are not read by CollectDCPlayRecord.setPlayIndicator. The record's switch
     * counts come from onPlayBitSwitch, so values set here do not reach that report.
     */
    private int    ratedownswitchcnt;   // 播放过程中带宽向下切换次数
    private int    rateupswitchcnt;     // 播放过程中带宽向上切换次数
    /**
     * Held as an int, not as dotted text; the record receives this number unchanged.
     */
    private int    lasttsip;            // 最后一次下载的ts分片的服务器ip地址

    /**
     * Copied into the record and emitted under the buffseconds key.
     */
    private int      buffseconds;        // 网络缓冲总时长 秒

    /**
     * Getters return the stored value and setters overwrite it. There is no derived state, so the
     * order of set calls does not matter.
     */
    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    /**
     * setPlayIndicator overwrites the record's value with this one rather than adding to it.
     */
    public long getDownbytes() {
        return downbytes;
    }

    public void setDownbytes(long downbytes) {
        this.downbytes = downbytes;
    }

    public int getDownseconds() {
        return downseconds;
    }

    public void setDownseconds(int downseconds) {
        this.downseconds = downseconds;
    }

    public int getSvrchgcount() {
        return svrchgcount;
    }

    public void setSvrchgcount(int svrchgcount) {
        this.svrchgcount = svrchgcount;
    }

    public int getBandwchgcount() {
        return bandwchgcount;
    }

    public void setBandwchgcount(int bandwchgcount) {
        this.bandwchgcount = bandwchgcount;
    }

    public int getTsreqcnt() {
        return tsreqcnt;
    }

    /**
     * Negative values are accepted; nothing here validates counts.
     */
    public void setTsreqcnt(int tsreqcnt) {
        this.tsreqcnt = tsreqcnt;
    }

    public int getTsreqreachcnt() {
        return tsreqreachcnt;
    }

    public void setTsreqreachcnt(int tsreqreachcnt) {
        this.tsreqreachcnt = tsreqreachcnt;
    }

    public int getTsreqtimeoutcnt() {
        return tsreqtimeoutcnt;
    }

    public void setTsreqtimeoutcnt(int tsreqtimeoutcnt) {
        this.tsreqtimeoutcnt = tsreqtimeoutcnt;
    }

    public int getTsreqerrcnt() {
        return tsreqerrcnt;
    }

    public void setTsreqerrcnt(int tsreqerrcnt) {
        this.tsreqerrcnt = tsreqerrcnt;
    }

    public int getTsreqnoresponsecnt() {
        return tsreqnoresponsecnt;
    }

    public void setTsreqnoresponsecnt(int tsreqnoresponsecnt) {
        this.tsreqnoresponsecnt = tsreqnoresponsecnt;
    }

    public int getAvgtssessioncost() {
        return avgtssessioncost;
    }

    public void setAvgtssessioncost(int avgtssessioncost) {
        this.avgtssessioncost = avgtssessioncost;
    }

    public int getMaxtssessioncost() {
        return maxtssessioncost;
    }

    public void setMaxtssessioncost(int maxtssessioncost) {
        this.maxtssessioncost = maxtssessioncost;
    }

    public int getM3u8reqcnt() {
        return m3u8reqcnt;
    }

    public void setM3u8reqcnt(int m3u8reqcnt) {
        this.m3u8reqcnt = m3u8reqcnt;
    }

    public int getM3u8reqreachcnt() {
        return m3u8reqreachcnt;
    }

    public void setM3u8reqreachcnt(int m3u8reqreachcnt) {
        this.m3u8reqreachcnt = m3u8reqreachcnt;
    }

    public int getM3u8reqtimeoutcnt() {
        return m3u8reqtimeoutcnt;
    }

    public void setM3u8reqtimeoutcnt(int m3u8reqtimeoutcnt) {
        this.m3u8reqtimeoutcnt = m3u8reqtimeoutcnt;
    }

    public int getM3u8reqerrcnt() {
        return m3u8reqerrcnt;
    }

    public void setM3u8reqerrcnt(int m3u8reqerrcnt) {
        this.m3u8reqerrcnt = m3u8reqerrcnt;
    }

    public int getM3u8reqnonresponsecnt() {
        return m3u8reqnonresponsecnt;
    }

    public void setM3u8reqnonresponsecnt(int m3u8reqnonresponsecnt) {
        this.m3u8reqnonresponsecnt = m3u8reqnonresponsecnt;
    }

    public int getM3u8reqcontenterrcnt() {
        return m3u8reqcontenterrcnt;
    }

    public void setM3u8reqcontenterrcnt(int m3u8reqcontenterrcnt) {
        this.m3u8reqcontenterrcnt = m3u8reqcontenterrcnt;
    }

    public int getAvgm3u8sessioncost() {
        return avgm3u8sessioncost;
    }

    /**
     * Stored as given; the average is not computed from the request counts.
     */
    public void setAvgm3u8sessioncost(int avgm3u8sessioncost) {
        this.avgm3u8sessioncost = avgm3u8sessioncost;
    }

    public int getMaxm3u8sessioncost() {
        return maxm3u8sessioncost;
    }

    public void setMaxm3u8sessioncost(int maxm3u8sessioncost) {
        this.maxm3u8sessioncost = maxm3u8sessioncost;
    }

    public int getMinm3u8tcpconnectcost() {
        return minm3u8tcpconnectcost;
    }

    public void setMinm3u8tcpconnectcost(int minm3u8tcpconnectcost) {
        this.minm3u8tcpconnectcost = minm3u8tcpconnectcost;
    }

    public int getMaxm3u8tcpconnectcost() {
        return maxm3u8tcpconnectcost;
    }

    public void setMaxm3u8tcpconnectcost(int maxm3u8tcpconnectcost) {
        this.maxm3u8tcpconnectcost = maxm3u8tcpconnectcost;
    }

    public int getAvgm3u8tcpconnectcost() {
        return avgm3u8tcpconnectcost;
    }

    public void setAvgm3u8tcpconnectcost(int avgm3u8tcpconnectcost) {
        this.avgm3u8tcpconnectcost = avgm3u8tcpconnectcost;
    }

    public int getM3u8tcpconnectcnt() {
        return m3u8tcpconnectcnt;
    }

    public void setM3u8tcpconnectcnt(int m3u8tcpconnectcnt) {
        this.m3u8tcpconnectcnt = m3u8tcpconnectcnt;
    }

    public String getM3u8addr() {
        return m3u8addr;
    }

    public void setM3u8addr(String m3u8addr) {
        this.m3u8addr = m3u8addr;
    }

    public int getMaxcdntcpconnectcost() {
        return maxcdntcpconnectcost;
    }

    public void setMaxcdntcpconnectcost(int maxcdntcpconnectcost) {
        this.maxcdntcpconnectcost = maxcdntcpconnectcost;
    }

    public int getMincdntcpconnectcost() {
        return mincdntcpconnectcost;
    }

    /**
     * Min and max CDN costs arrive already computed; this class does not fold new samples into
     * them.
     */
    public void setMincdntcpconnectcost(int mincdntcpconnectcost) {
        this.mincdntcpconnectcost = mincdntcpconnectcost;
    }

    public int getCdntcpconnectcnt() {
        return cdntcpconnectcnt;
    }

    public void setCdntcpconnectcnt(int cdntcpconnectcnt) {
        this.cdntcpconnectcnt = cdntcpconnectcnt;
    }

    public int getCdntcpconnectfailcnt() {
        return cdntcpconnectfailcnt;
    }

    public void setCdntcpconnectfailcnt(int cdntcpconnectfailcnt) {
        this.cdntcpconnectfailcnt = cdntcpconnectfailcnt;
    }

    public int getFramerate() {
        return framerate;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    /**
     * Width and height are stored separately, and the record emits them as two keys rather than
     * one size string.
     */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * No clamping: any float, including NaN, is stored and later printed as text.
     */
    public float getMinmos() {
        return minmos;
    }

    public void setMinmos(float minmos) {
        this.minmos = minmos;
    }

    public float getMaxmos() {
        return maxmos;
    }

    public void setMaxmos(float maxmos) {
        this.maxmos = maxmos;
    }

    public float getAvgmos() {
        return avgmos;
    }

    public void setAvgmos(float avgmos) {
        this.avgmos = avgmos;
    }

    /**
     * Returns null if never set; the record then prints the quoted text null.
     */
    public String getReduceratio() {
        return reduceratio;
    }

    public void setReduceratio(String reduceratio) {
        this.reduceratio = reduceratio;
    }

    public int getDownloadedtsnum() {
        return downloadedtsnum;
    }

    public void setDownloadedtsnum(int downloadedtsnum) {
        this.downloadedtsnum = downloadedtsnum;
    }

    public int getExpectedtsnum() {
        return expectedtsnum;
    }

    public void setExpectedtsnum(int expectedtsnum) {
        this.expectedtsnum = expectedtsnum;
    }

    public int getDownloadinterruptedtsnum() {
        return downloadinterruptedtsnum;
    }

    public void setDownloadinterruptedtsnum(int downloadinterruptedtsnum) {
        this.downloadinterruptedtsnum = downloadinterruptedtsnum;
    }

    public int getCannotdownloadtsnum() {
        return cannotdownloadtsnum;
    }

    /**
     * Independent of the other tallies; no sum across downloaded, interrupted and missing segments
     * is checked.
     */
    public void setCannotdownloadtsnum(int cannotdownloadtsnum) {
        this.cannotdownloadtsnum = cannotdownloadtsnum;
    }

    /**
     * Not called by CollectDCPlayRecord.setPlayIndicator.
     */
    public int getRatedownswitchcnt() {
        return ratedownswitchcnt;
    }

    public void setRatedownswitchcnt(int ratedownswitchcnt) {
        this.ratedownswitchcnt = ratedownswitchcnt;
    }

    /**
     * Likewise not called by setPlayIndicator.
     */
    public int getRateupswitchcnt() {
        return rateupswitchcnt;
    }

    public void setRateupswitchcnt(int rateupswitchcnt) {
        this.rateupswitchcnt = rateupswitchcnt;
    }

    /**
     * Returns the raw int that setPlayIndicator copies into the record's lasttsip.
     */
    public int getLasttsip() {
        return lasttsip;
    }

    public void setLasttsip(int lasttsip) {
        this.lasttsip = lasttsip;
    }

    /**
     * Read last by setPlayIndicator; the record prints it right after latency in its JSON.
     */
    public int getBuffseconds() {
        return buffseconds;
    }

    public void setBuffseconds(int buffseconds) {
        this.buffseconds = buffseconds;
    }
}
