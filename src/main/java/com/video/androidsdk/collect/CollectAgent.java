/*
 * Static entry point that gathers client and playback telemetry into shared collector classes and
 * later uploads them in one POST. init must run first: it stores the context and target URL, and
 * every other method except onPageStart and onPageEnd returns early while the stored context is
 * null. setDeviceInfo copies device fields into CollectDCPublicInfo and CollectDCInnerInfo, starts
 * network speed checking and schedules checkNetSpeedTask. The remaining event methods forward each
 * event, mostly keyed by playId, to CollectDCPlayRecord, CollectDCAuth, CollectDCEpgReq or
 * CollectDCUserBehaviour. reportCollectedInfo serializes all six collectors and then resets four
 * of them.
 */
package com.video.androidsdk.collect;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectAgent
{
    /**
     * Runnable posted on handler with a delay each time setDeviceInfo succeeds.
     */
    private static Runnable checkNetSpeedTask = new ReportTask();

    /**
     * Created lazily on the first successful setDeviceInfo call and reused by every later call.
     */
    private static NetWorkSpeedUtils netSpeedUtils = null;

    /**
     * URL that reportCollectedInfo posts to; stays null until init succeeds.
     */
    private static String serverDomain;

    /**
     * Receives the delayed report task and the what=0 and what=1 messages sent by onOpenPlayUrl
     * and onPlayRenderStart.
     */
    static Handler handler = new RequestStatusHandler();

    /**
     * Last playId passed to setIGetPlayIndicatorListener; each new registration overwrites it.
     */
    static int currentPlayId;

    /**
     * Set only by init; its null check is the gate most methods use to ignore calls made before
     * init.
     */
    public static Context context;

    /**
     * One listener per playId; registering again for the same playId replaces the earlier
     * listener.
     */
    static HashMap<Integer, IGetPlayIndicatorListener> playIndicatorListeners = new HashMap<Integer, IGetPlayIndicatorListener>();
    
    /**
     * Implemented by the caller to supply indicator values for a given playId on demand.
     */
    public interface IGetPlayIndicatorListener
    {
        CollectPlayIndicator onGetPlayIndicator(int playId);
    }

    /**
     * <p>功能描述：init</p>
     *
     * @param context      上下文
     * @param serverDomain domain
     */
    public static void init(Context context, String serverDomain)
    {
        // A null context or a null or empty domain leaves both static fields unchanged, so an
        // earlier successful init stays in effect.
        if (context == null || TextUtils.isEmpty(serverDomain))
        {
            LogEx.e("CollectAgent", "init error!");
            return;
        }

        CollectAgent.context = context;
        CollectAgent.serverDomain = serverDomain;
        LogEx.d("CollectAgent", "init serDomain:" + serverDomain);
    }

    /**
     * <p>功能描述：设置设备基础信息</p>
     *
     * @param info 设备基础信息
     */
    public static void setDeviceInfo(CollectDeviceInfo info)
    {
        if (info == null || context == null)
        {
            LogEx.e("CollectAgent", "setDeviceInfo error!");
            return;
        }

        // These are static fields, so a later call overwrites the values that the next upload
        // reports.
        CollectDCPublicInfo.deviceid = info.deviceid;
        CollectDCPublicInfo.devicetype = info.devicetype;
        CollectDCPublicInfo.subscribeid = info.subscribeid;
        CollectDCPublicInfo.apkversion = info.apkversion;
        CollectDCPublicInfo.playerinfo = info.playerinfo;
        CollectDCPublicInfo.playerversion = info.playerversion;

        CollectDCInnerInfo.propareConstantInfo(info);

        if (netSpeedUtils == null)
        {
            netSpeedUtils = new NetWorkSpeedUtils(context);
        }

        // startCheckNetSpeed runs on every successful call, not only when the utility is first
        // created, and each call queues another delayed run of checkNetSpeedTask.
        netSpeedUtils.startCheckNetSpeed();
        /** 延迟五分钟执行 */
        handler.postDelayed(checkNetSpeedTask, 300000);

        LogEx.d("CollectAgent", "setDeviceInfo");
    }

    /**
     * <p>功能描述：设置鉴权信息</p>
     *
     * @param info 鉴权信息
     */
    public static void setAuthInfo(CollectAuthInfo info)
    {
        if (info == null || context == null)
        {
            LogEx.e("CollectAgent", "setAuthInfo error!");
            return;
        }

        // The server IP is overwritten on every call, while the success and failure counts
        // accumulate until CollectDCAuth.clean().
        CollectDCAuth.setAuthserverip(info.authserverip);
        /** "0" 表示成功，其余视为失败 */
        if (TextUtils.equals("0", info.isauthsuccess))
        {
            CollectDCAuth.addAuthOk(1);
        }
        else
        {
            CollectDCAuth.addAuthFail(1);
        }

        LogEx.d("CollectAgent", "setAuthInfo authResult:" + info.isauthsuccess);
    }

    /**
     * <p>功能描述：设置EPG信息</p>
     *
     * @param info EPG信息
     */
    public static void setEPGInfo(CollectEPGInfo info)
    {
        if (info == null || context == null)
        {
            LogEx.e("CollectAgent", "setEPGInfo error!");
            return;
        }

        LogEx.d("CollectAgent", "setEPGInfo request returncode:" + info.statuscode);

        // Every call counts as a request and records its IP and status code whatever the status;
        // only exactly "200" also counts as a success.
        CollectDCEpgReq.addEpgReqCount(1);

        CollectDCEpgReq.addIp(info.serverip);

        CollectDCEpgReq.addStatusCode(info.statuscode);

        if (TextUtils.equals("200", info.statuscode))
        {
            CollectDCEpgReq.addSuccCount(1);
        }

        // Milliseconds between the two timestamps; stays 0 when either one is null or does not
        // match the pattern, and that 0 is still recorded.
        long rspTime = 0;

        // hh is the 12-hour field; for example a start of 10:00:00:100 and an end of 10:00:01:350
        // on the same day give 1250.
        DateFormat sdf = new SimpleDateFormat("yyyy.MM.dd hh:mm:ss:SSS");

        try
        {
            Date d1 = sdf.parse(info.starttime);
            Date d2 = sdf.parse(info.endtime);

            rspTime = d2.getTime() - d1.getTime();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        CollectDCEpgReq.addRspTime(String.valueOf(rspTime));
    }

    /**
     * <p>功能描述：记录界面跳入事件</p>
     *
     * @param context  上下文
     * @param pageName 页面名称
     */
    public static void onPageStart(Context context, String pageName)
    {
        // Checks the context passed in, not the one stored by init, so page events are recorded
        // even before init.
        if (context == null || TextUtils.isEmpty(pageName))
        {
            LogEx.e("CollectAgent", "onPageStart error!");
            return;
        }

        LogEx.d("CollectAgent", "onPageStart:" + pageName);

        CollectDCUserBehaviour.addPageStart(pageName);
    }

    /**
     * <p>功能描述：记录界面跳出事件</p>
     *
     * @param context  上下文
     * @param pageName 页面名称
     */
    public static void onPageEnd(Context context, String pageName)
    {
        if (context == null || TextUtils.isEmpty(pageName))
        {
            LogEx.e("CollectAgent", "onPageEnd error!");
            return;
        }

        LogEx.d("CollectAgent", "onPageEnd:" + pageName);

        CollectDCUserBehaviour.addPageEnd(pageName);
    }

    /**
     * <p>功能描述：设置正在播放内容的信息</p>
     *
     * @param info 内容信息
     */
    public static void setProgramInfo(int playId, ProgramInfo info)
    {
        LogEx.d("CollectAgent", "setPlayProgramInfo playid:" + playId);

        if (info == null || context == null)
        {
            LogEx.e("CollectAgent", "setProgramInfo error!");
            return;
        }
        CollectDCPlayRecord.addProgramInfo(playId, info);
    }

    /**
     * <p>功能描述：记录第一次打开播放地址的时间</p>
     */
    public static void onOpenPlayUrl(int playId)
    {
        LogEx.d("CollectAgent", "onOpenPlayUrl playid:" + playId);

        if (context == null)
        {
            LogEx.e("CollectAgent", "onOpenPlayUrl error!");
            return;
        }

        // Queues message what=0 with playId in arg1, handled 5000 ms later, then stamps the open
        // time for that playId.
        Message msg = handler.obtainMessage();
        msg.what = 0;
        msg.arg1 = playId;
        handler.sendMessageDelayed(msg, 5000);

        CollectDCPlayRecord.setStartDate(playId, new Date());
    }

    /**
     * <p>功能描述：记录开始播放第一个画面渲染出来的时间</p>
     */
    public static void onPlayRenderStart(int playId)
    {
        LogEx.d("CollectAgent", "onPlayRenderStart playid:" + playId);

        if (context == null)
        {
            LogEx.e("CollectAgent", "onPlayRenderStart error!");
            return;
        }

        // Same message scheme as onOpenPlayUrl, but with what=1 and sent at once.
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = playId;
        handler.sendMessage(msg);

        // The render start is stored twice for the same playId: as a UTC string and, through
        // setLatency, as a Date.
        CollectDCPlayRecord.onPlayStart(playId, CollectUtils.getUTCdatetimeAsString());

        CollectDCPlayRecord.setLatency(playId, new Date());
    }

    /**
     * <p>功能描述：暂停时间</p>
     *
     * @param playId id
     */
    public static void onPlayPause(int playId)
    {
        LogEx.d("CollectAgent", "onPlayPause playid:" + playId);
        if (context == null)
        {
            LogEx.e("CollectAgent", "onPlayPause error!");
            return;
        }
        // Entries use whole epoch seconds plus a label, e.g. currentTimeMillis 12345678 gives
        // "12345 PAUSE"; onPlayResume and onPlaySeek add PLAY and SEEK entries the same way.
        CollectDCPlayRecord.addPlaystateAndTime(playId, System.currentTimeMillis() / 1000 + " PAUSE");

        CollectDCPlayRecord.setPauseDate(playId, new Date());
    }

    /**
     * <p>功能描述：继续播放时间</p>
     *
     * @param playId id
     */
    public static void onPlayResume(int playId)
    {
        LogEx.d("CollectAgent", "onPlayResume playid:" + playId);
        if (context == null)
        {
            LogEx.e("CollectAgent", "onPlayResume error!");
            return;
        }

        CollectDCPlayRecord.addPlaystateAndTime(playId, System.currentTimeMillis() / 1000 + " PLAY");

        CollectDCPlayRecord.setResumeDate(playId, new Date());
    }

    /**
     * <p>功能描述：快进快退通知</p>
     *
     * @param playId id
     */
    public static void onPlaySeek(int playId)
    {
        LogEx.d("CollectAgent", "onPlaySeek playid:" + playId);
        if (context == null)
        {
            LogEx.e("CollectAgent", "onPlaySeek error!");
            return;
        }
        CollectDCPlayRecord.addPlaystateAndTime(playId, System.currentTimeMillis() / 1000 + " SEEK");
    }

    /**
     * <p>功能描述：缓冲开始</p>
     *
     * @param playId id
     */
    public static void onPlayBufferStart(int playId)
    {
        LogEx.d("CollectAgent", "onPlayBufferStart playid:" + playId);
        if (context == null)
        {
            LogEx.e("CollectAgent", "onPlayBufferStart error!");
            return;
        }
        CollectDCPlayRecord.setPlayBufferStart(playId, new Date());
    }

    /**
     * <p>功能描述：缓冲结束</p>
     *
     * @param playId id
     */
    public static void onPlayBufferEnd(int playId)
    {
        LogEx.d("CollectAgent", "onPlayBufferEnd playid:" + playId);
        if (context == null)
        {
            LogEx.e("CollectAgent", "onPlayBufferEnd error!");
            return;
        }
        CollectDCPlayRecord.setPlayBufferEnd(playId, new Date());
    }

    /**
     * <p>功能描述：切码率时间</p>
     *
     * @param playId    id
     * @param curBitSec 当前码率
     */
    public static void onPlayBitSwitch(int playId, long curBitSec)
    {
        LogEx.d("CollectAgent", "onPlayBitSwitch playid:" + playId);
        if (context == null)
        {
            LogEx.e("CollectAgent", "onPlayBitSwitch error!");
            return;
        }
        CollectDCPlayRecord.onPlayBitSwitch(playId, curBitSec);
    }

    /**
     * <p>功能描述：播放结束时间</p>
     *
     * @param playId id
     */
    public static void onPlayEnd(int playId)
    {
        LogEx.d("CollectAgent", "onPlayEnd playid:" + playId);
        if (context == null)
        {
            LogEx.e("CollectAgent", "onPlayEnd error!");
            return;
        }
        CollectDCPlayRecord.onPlayEnd(playId, CollectUtils.getUTCdatetimeAsString());
    }

    /**
     * <p>功能描述：播放出错</p>
     *
     * @param playId       id
     * @param errorMessage 错误信息
     */
    public static void onPlayError(int playId, String errorMessage)
    {
        LogEx.d("CollectAgent", "onPlayError playid:" + playId);
        if (context == null) {LogEx.e("CollectAgent", "onPlayError error!");return;}
        CollectDCPlayRecord.onPlayError(playId, errorMessage);
    }

    /**
     * <p>功能描述：设置获取播放指标监听器</p>
     *
     * @param listener 监听器
     */
    public static void setIGetPlayIndicatorListener(int playId, IGetPlayIndicatorListener listener)
    {
        LogEx.d("CollectAgent", "setIGetPlayIndicatorListener playid:" + playId);
        if (context == null) {LogEx.e("CollectAgent", "setIGetPlayIndicatorListener error!");return;}
        // currentPlayId is updated even when listener is null, and in that case the map stores
        // null for that playId.
        currentPlayId = playId;
        playIndicatorListeners.put(playId, listener);
    }

    /**
     * <p>功能描述：开始上报</p>
     */
    static void reportCollectedInfo()
    {
        LogEx.d("CollectAgent", "start reportCollectedInfo");

        // Each collector returns its own JSON text, which JSONObject stores as a string value, so
        // the body nests those sections as escaped strings rather than as objects.
        JSONObject sendData = new JSONObject();
        try
        {
            sendData.put("public", CollectDCPublicInfo.toJsonString());
            sendData.put("deviceinfo", CollectDCInnerInfo.toJsonString());
            sendData.put("epginfo", CollectDCEpgReq.toJsonString());
            sendData.put("authinfo", CollectDCAuth.toJsonString());
            sendData.put("useraction", CollectDCUserBehaviour.toJsonString());
            sendData.put("playrecord", CollectDCPlayRecord.toJsonString());
        }
        catch (JSONException e)
        {
            // If a put throws, the sections after it are left out, but the partial body is still
            // sent.
            e.printStackTrace();
        }

        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("charset", "utf-8");
        request.setBody(sendData.toString());

        LogEx.d("CollectAgent", "request body:" + sendData.toString());

        // serverDomain serves as the full request URL, and HttpReturnListener is passed as the
        // callback.
        request.startRequest(serverDomain, "POST", new HttpReturnListener());

        // The four per-period collectors are reset right after the request is started, whatever
        // its result; public info and device info are not reset here.
        CollectDCUserBehaviour.clean();

        CollectDCPlayRecord.clean();
        CollectDCEpgReq.clean();
        CollectDCAuth.clean();
    }
}
