package com.video.androidsdk.collect;

/**
 * Holds one program's name, code, play type and URL. The fields are null until set.
 */
public class ProgramInfo {
    public String programname; // 片名
    public String programcode; // 节目代码
    public String playtype; // 播放类型
    public String playurl; // 调度地址
}
