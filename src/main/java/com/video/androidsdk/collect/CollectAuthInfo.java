package com.video.androidsdk.collect;

/**
 * <p>鉴权信息类</p>
 */
public class CollectAuthInfo
{
    /**
     * 鉴权服务器IP
     */
    public String authserverip;

    /**
     * "0" 表示成功
     */
    public String isauthsuccess;

}
