/*
 * Counts app run time in minutes and periodically sends a usage report to the EPG server. One
 * shared instance comes from getInstance, which also stores the latest Context in a static field
 * that getNetworkType and updateForeground read. startTimer schedules a StatTimerTask that ticks
 * each minute, raising totalTimes and, while isForeground is set, foregroundTimes; every
 * reportInterval ticks it calls sendReport. sendReport builds a pipe-separated line, and
 * postReport sends it as a GET query. ReportResponseListener clears foregroundTimes once the
 * server answers with returncode 0.
 */
package com.talletia.iptvclient.android.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.mobile.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class DataStatistics
{
    private static DataStatistics instance;
    static UserProfile userProfile;
    private static Context context;
    private Timer timer;
    private TimerTask timerTask;
    static boolean isForeground;
    int foregroundTimes;
    int totalTimes;
    // number of timer ticks (minutes) between two reports
    static int reportInterval = 30;

    public static DataStatistics getInstance(Context context1)
    {
        context = context1;
        if(instance == null)
            instance = new DataStatistics();
        if(userProfile == null)
            userProfile = new UserProfile(context1);
        return instance;
    }

    public void startTimer(MainActivity mainActivity)
    {
        if(timer == null)
            timer = new Timer();
        timerTask = new StatTimerTask(this, mainActivity);
        // The first tick comes after one minute and then one comes each minute. Each call adds
        // another task to the same Timer, so repeated calls count ticks more than once.
        timer.schedule(timerTask, 60000L, 60000L);
    }

    
    final void sendReport()
    {
        // The fields, in order, are the networkstat tag, time stamp, stat info, constant 1,
        // network type code and foreground seconds, joined by "|".
        StringBuffer report = new StringBuffer();
        report.append("networkstat").append("|");
        report.append(getTimestamp()).append("|");
        report.append(getStatInfo()).append("|");
        report.append("1").append("|");
        report.append(getNetworkType()).append("|");
        // Ticks are minutes, so 30 foreground ticks are reported as 1800 seconds.
        report.append(foregroundTimes * 60);
        postReport(report.toString(), 0);
    }
    
    private void postReport(String report, final int statType)
    {
        LogEx.d("DataStatisticsUtil", (new StringBuilder()).append("sdkSendDataReport data = ").append(report).toString());
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("Cookie", CookieHelper.getCookie());
        // Swaps the template prefix for the EPG base URL from CookieHelper and keeps only the
        // sdk_reporthotinfo.jsp tail.
        String url = "http://{ipadd:port}/iptvepg/{frame}/sdk_reporthotinfo.jsp".replace("http://{ipadd:port}/iptvepg/{frame}/", CookieHelper.getEpgBaseUrl());
        // The whole report is URL-encoded into the single hotinfo parameter.
        url = (new StringBuilder()).append(url).append("?hotinfo=").append(Uri.encode(report)).append("&stattype=other").toString();
        LogEx.d("DataStatisticsUtil", (new StringBuilder()).append("sdkSendDataReport url = ").append(url).toString());
        // statType 0 tells the listener to reset foregroundTimes when the server reports success.
        request.startRequest(url, "GET", new ReportResponseListener(this, statType));
    }
    

    
    private String getStatInfo()
    {
        if(userProfile == null)
            userProfile = new UserProfile(context);
        return userProfile.getStatInfo();
    }
    
    public void setBackground()
    {
        isForeground = false;
    }
    
    public void updateForeground()
    {
        isForeground = !DensityUtils.isBackground(context);
    }
    
	/*
     * 网络类型
     *  "1":"2G",
     *  "2":"3G",
     *  "3":"WIFI",
     *  "4":"4G"
     */
    public static String getNetworkType()
    {
        // Relies on the static context set by getInstance, so getInstance must have been called
        // first.
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if(networkInfo != null && networkInfo.isConnected())
        {
            if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                return "3";
            if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                String subtypeName = networkInfo.getSubtypeName();
                // Known subtype values are grouped into the codes above. An unlisted subtype
                // counts as "2" only when its name is TD-SCDMA, WCDMA or CDMA2000; otherwise it
                // yields an empty string.
                switch(networkInfo.getSubtype())
                {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    return "1";

                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    return "2";

                case 13:
                    return "4";

                default:
                    return ((!subtypeName.equalsIgnoreCase("TD-SCDMA") && !subtypeName.equalsIgnoreCase("WCDMA") && !subtypeName.equalsIgnoreCase("CDMA2000")) ? "" : "2");
                }
            }
        } 
        // Returns an empty string when there is no connected network or when the network is
        // neither Wi-Fi nor mobile.
        return "";
    }

    public static String getTimestamp()
    {
        // Builds a fourteen-digit local time stamp, year first and down to the second.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        return dateFormat.format(new Date());
    }
}
