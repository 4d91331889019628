package com.video.androidsdk.collect;

/**
 * Plain holder with no behaviour. Fields without a modifier are visible only inside this package,
 * while the public ones are open to any caller.
 */
public class CollectDeviceInfo {

    String qualityLevel;     // 信号级别
    String networkType;      // 网络类型

    public String cid;            // 唯一编号
    String accountId;             // 用户账号
    public String subscribeid;    // 外部用户的ID

    public String deviceid;       // 设备ID
    public String groupid;        // 组ID
    public String easip;          // EAS服务IP地址

    public  String epgip;         // epg代理服务器 IP 地址
    public  String logintime;     // 设备上报时间
    public  String loginresult;   // 登录结果
    public  String apkversion;    // 应用（包）程序的版本号
    public  String devicetype;    // 设备类型

    public  String playerinfo;    // 播放器信息
    public  String playerversion; // 播放器版本
    public  String langtype;      // 语种类型
    public  String ntpip;         // ntp服务器ip

    public  String lng;           // 经度
    public  String lat;           // 纬度
    public  String lac;           // 基站ID


    String screenSize;              // 屏幕尺寸
    String resolution;              // 分辨率，宽*高

    String osName;                  // 操作系统
    String userAgent;               // User-Agent

    /**
     * Unset floats stay 0, which cannot be told apart from a measured zero.
     */
    float locAccuracy;              // 定位精度
    float accuracy;                 // 精度
    float heading;                  // 方向
    float speed;                    // 速度
    float altitude;                 // 高度

    String timezone;                // 时区
    String gatewayIp;               // 网关IP
    String dnsIp;                   // DNS服务器IP地址
    String macAddress;              // MAC地址
    String emmcId;                  // EMMC 标识
    String firmwareVersion;         // 固件版本
    String phoneModel;              // 手机型号
    int cpuCores;                   // CPU核数
    String bootTime;                // 开机时间

}
