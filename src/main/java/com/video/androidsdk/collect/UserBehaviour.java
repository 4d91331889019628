/*
 * Plain holder for one page visit: page name, start and end time.
 */
package com.video.androidsdk.collect;

public class UserBehaviour {
    public String starttime; // 开始时间
    public String pagename; // 页面名称
    public String endtime; // 结束时间
}
