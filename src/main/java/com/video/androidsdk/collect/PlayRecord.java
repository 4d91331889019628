package com.video.androidsdk.collect;

import java.util.Date;

/**
 * A mutable per-play record with public fields and no locking. Callers sharing a record across
 * threads must coordinate access themselves.
 */
public class PlayRecord {
    public int playid;
    public String programname; // 片名
    public String programcode; // 节目代码
    public String url; // 调度地址
    public String startplaytime; // 起始播放时间
    public String endplaytime; // 结束播放时间
    public long currentplayduration; // 当前播放时长
    public Date startDate;
    public Date freezeDate;
    public Date resumeDate;
    public int freezeccount; // 卡顿次数
    public int freezetime; // 卡顿时间
    public float avgmos;// 平均MOS
    public float maxmos;
    public float minmos;
    public long latency; // 播放时延

    public String playstateandtime; // 播放状态及播放过程中的状态切换时间
    public int bandwchgcount; // 码率切换次数
    public int width; // 当前分辨率（宽）
    public int height; // 当前分辨率（高）
    public int framerate; // 当前帧率
    public String errorcode; // 错误码

    public String playtype; // 播放类型
    public long filesize; // 播放文件大小
    public String m3u8addr; // M3U8访问地址
    public String reduceratio; // 码率降档信息: 旧码率_新码率_切换时间
    public int cdntcpconnectcnt; // CDN TCP连接次数
    public int cdntcpconnectfailcnt; // CDN TCP连接失败次数
    public int mincdntcpconnectcost; // 最小CDN TCP连接耗时
    public int maxcdntcpconnectcost;
    public int avgm3u8tcpconnectcost;
    public int minm3u8tcpconnectcost;
    public int maxm3u8tcpconnectcost;
    public int m3u8tcpconnectcnt; // M3U8 TCP连接次数
    public int ratedownswitchcnt;
    public int rateupswitchcnt;
    public long lastBitRate;

    public int m3u8reqcnt; // M3U8请求次数
    public int m3u8reqreachcnt; // M3U8请求到达次数
    public int m3u8reqcontenterrcnt; // M3U8请求内容错误次数
    public int m3u8reqerrcnt; // M3U8请求错误次数
    public int m3u8reqtimeoutcnt; // M3U8请求超时次数
    public int m3u8reqnonresponsecnt; // M3U8请求无响应次数

    public int tsreqcnt; // TS请求次数
    public int tsreqreachcnt; // TS请求到达次数
    public int tsreqerrcnt; // TS请求错误次数
    public int tsreqtimeoutcnt; // TS请求超时次数
    public int tsreqnoresponsecnt; // TS请求无响应次数
    public int maxtssessioncost; // TS请求最大耗时
    public int avgtssessioncost; // TS请求平均耗时
    public int lasttsip; // 最后访问的TS服务器地址
    public int avgm3u8sessioncost;// m3u8 请求的平均耗时
    public int maxm3u8sessioncost;// m3u8 请求的最大耗时
    
    public int expectedtsnum;   // 期望下载的TS总数
    public int downloadedtsnum; // 实际下载的TS总数
    public int downloadinterruptedtsnum; // 下载中断的TS总数
    public int cannotdownloadtsnum; // 不可下载的TS总数

    public long downbytes;
    public int downseconds;
    public int svrchgcount;

    public int buffseconds;


    /**
     * Starts as "" rather than null, unlike programname, url, errorcode and the other strings the
     * constructor leaves unset.
     */
    public String requeststatus = "";

    /**
     * The Date fields and most String fields stay null until set; the numeric fields start at 0.
     */
    public PlayRecord() {
        currentplayduration = 0;
        freezetime = 0;
        latency = 0;
        ratedownswitchcnt = 0;
        rateupswitchcnt = 0;
        startplaytime = "";
        endplaytime = "";
        lastBitRate = 0;
    }
}
