/*
 * Each start reads the connection details from the SDK login singleton into fields, then hands the
 * work to two tasks that are given this service. One task is posted to the main looper to set up
 * the message client. The other runs on a Timer thread one second later to query for messages.
 * MsgStorage and MesClient are created once in onCreate and live as long as the service does.
 */
package com.talletia.iptvclient.android.common.function.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.login.SDKLoginMgr;

import java.util.Timer;

/**
 * Push message service: connects the message client with the signed-in user, then asks once for
 * the messages sent since the last one stored on this device.
 */
public class PushMessageService extends Service {
    MesClient mesClient;
    MsgStorage msgStorage;
    String mesServerIp;
    int mesServerPort;
    String mesUserId;
    String mesUserToken;
    String mesDeviceId;
    String mesAppKey;
    private Timer queryTimer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        msgStorage = new MsgStorage(getApplicationContext());
        mesClient = new MesClient(msgStorage);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SDKLoginMgr login = SDKLoginMgr.getInstance();
        mesServerIp = login.getEPGHost();
        try {
            // A port that is not a number falls back to 0 instead of failing the start.
            mesServerPort = Integer.parseInt(login.getEPGPort());
        } catch (NumberFormatException e) {
            mesServerPort = 0;
        }
        mesUserId = login.getUserID();
        mesUserToken = login.getUserToken();
        // Without a DeviceId entry in the config, the user ID serves as the device ID.
        mesDeviceId = ConfigMgr.readPropertie("DeviceId", mesUserId);
        mesAppKey = ConfigMgr.readPropertie("MesAppKey", "");
        new Handler(Looper.getMainLooper()).post(new MesClientInitRunnable(this));
        // A repeated start cancels the query still pending, so only one timer and one delayed
        // query exist at a time.
        if (queryTimer != null) {
            queryTimer.cancel();
        }
        queryTimer = new Timer();
        queryTimer.schedule(new QueryMsgTimerTask(this), 1000);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The pending query is cancelled before the client is released.
        if (queryTimer != null) {
            queryTimer.cancel();
        }
        mesClient.release(getApplicationContext());
        super.onDestroy();
    }
}
