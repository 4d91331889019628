/*
 * Holds authentication counters and the last server IP as static state, changed by synchronized
 * add and sub methods and read out by toJsonString for the upload. clean() resets only the two
 * counts, so the server IP carries into later reports.
 */
package com.video.androidsdk.collect;

/**
 * <p>鉴权统计信息类</p>
 */
public class CollectDCAuth
{
    /** 鉴权成功次数 */
    private static int authOkCount = 0;

    /** 鉴权失败次数 */
    private static int authFailCount = 0;

    /** 鉴权服务器IP */
    private static String serverIp;

    /**
     *
     * <p>功能描述：鉴权成功次数增加</p>
     *
     * @param i 增量
     */
    public static synchronized void addAuthOk(int i)
    {
        authOkCount += i;
    }

    /**
     *
     * <p>功能描述：鉴权失败次数增加</p>
     *
     * @param i 增量
     */
    public static synchronized void addAuthFail(int i)
    {
        authFailCount += i;
    }

    /**
     *
     * <p>功能描述：鉴权成功减少</p>
     *
     * @param i 减量
     */
    public static synchronized void subAuthOk(int i)
    {
        // Subtraction clamps at zero, e.g. a count of 2 minus 5 gives -3, which is reset to 0.
        authOkCount -= i;
        if (authOkCount < 0)
            authOkCount = 0;
    }

    /**
     *
     * <p>功能描述：鉴权失败减少</p>
     *
     * @param i 减量
     */
    public static synchronized void subAuthFail(int i)
    {
        authFailCount -= i;
        if (authFailCount < 0)
            authFailCount = 0;
    }

    /**
     * 鉴权成功次数
     */
    public static int getAuthOkCount()
    {
        return authOkCount;
    }

    /**
     * 鉴权失败次数
     */
    public static int getAuthFailCount()
    {
        return authFailCount;
    }

    public static String getAuthserverip()
    {
        return serverIp;
    }

    /**
     * Not synchronized and not cleared by clean(); the value persists until the next call.
     */
    public static void setAuthserverip(String serverIp)
    {
        CollectDCAuth.serverIp = serverIp;
    }

    /**
     * Counts are written as quoted strings and a null IP as "null", e.g.
     * {"authserverip":"null","authsuccount":"3","authfailcount":"1"}.
     */
    public static String toJsonString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append("{");

        sb.append("\"authserverip\":\"");
        sb.append(serverIp);
        sb.append("\",\"authsuccount\":\"");
        sb.append(authOkCount);
        sb.append("\",\"authfailcount\":\"");
        sb.append(authFailCount);

        sb.append("\"}");

        return sb.toString();
    }

    /**
     *
     * <p>功能描述：清除暂存信息</p>
     */
    public static synchronized void clean()
    {
        authOkCount = 0;
        authFailCount = 0;
    }
}
