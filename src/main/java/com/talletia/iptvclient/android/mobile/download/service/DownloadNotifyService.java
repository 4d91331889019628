/*
 * Shows one notification for the running downloads by asking the SDK for its unfinished-download
 * list and redrawing from each answer. Each start command clears any pending check and runs one at
 * once. The list listener passes the tasks to showProgress. showProgress either posts the
 * notification and schedules the next check PERIOD later, or removes the notification and stops
 * the service when nothing is downloading or waiting. So one loop of check, answer and delay runs
 * until no task is active or onDestroy drops the pending check.
 */
package com.talletia.iptvclient.android.mobile.download.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.download.Linstener.DownloadListReturnListener;
import com.video.androidsdk.download.SDKDownloadMgr;
import com.video.androidsdk.download.bean.DownloadTask;

import java.util.ArrayList;

/**
 * Shows the progress of the running downloads in a notification, checking the download list every
 * few seconds; it stops itself when no download is left.
 */
public class DownloadNotifyService extends Service {
    /**
     * One id is used for every notify and for cancel, so each update replaces the same
     * notification and cancel removes it.
     */
    static final int NOTIFY_ID = 0x4c31;
    static final String CHANNEL = "downloads";
    /**
     * Delay in milliseconds for postDelayed, so the next check starts 3 seconds after the last
     * answer was shown.
     */
    static final long PERIOD = 3000;

    final Handler handler = new Handler();
    /**
     * run reads listListener when it executes, not when check is built, so the field being
     * declared below it does no harm.
     */
    final Runnable check = new Runnable() {
        @Override
        public void run() {
            SDKDownloadMgr.getInstance().getDownloadList("1", SDKDownloadMgr.LIST_UNFINISHED, listListener);
        }
    };
    final DownloadListReturnListener listListener = new DownloadListReturnListener() {
        @Override
        public void returnDownloadTaskList(String listType, int errorCode, String errorMsg, ArrayList<DownloadTask> taskList) {
            showProgress(taskList);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first keeps repeated starts from stacking several polling loops; exactly one
        // check is pending after this.
        handler.removeCallbacks(check);
        handler.post(check);
        // The service is not recreated by the system after its process is killed; it waits for the
        // next start.
        return START_NOT_STICKY;
    }

    void showProgress(ArrayList<DownloadTask> tasks) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // running ends as the last downloading task, or the first waiting one if none is
        // downloading. For waiting A, downloading B, waiting C, downloading D this gives active 4
        // and running D.
        DownloadTask running = null;
        int active = 0;
        // A null list counts as no active task, so it also ends the service.
        if (tasks != null) {
            for (DownloadTask task : tasks) {
                String state = task.videoInfo.get("state");
                if (DownloadTask.STATE_DOWNLOADING.equals(state) || DownloadTask.STATE_WAITING.equals(state)) {
                    active++;
                    if (running == null || DownloadTask.STATE_DOWNLOADING.equals(state)) {
                        running = task;
                    }
                }
            }
        }
        // No further check is posted on this path, which is what ends the polling loop.
        if (running == null) {
            manager.cancel(NOTIFY_ID);
            stopSelf();
            return;
        }
        // Channels only exist from API 26; the channel is created on the first update and found on
        // later ones.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    getString(R.string.download_notify_channel), NotificationManager.IMPORTANCE_LOW));
        }
        int progress = 0;
        // A missing or non-numeric progress value throws inside parseInt and is caught, so the bar
        // shows 0.
        try {
            progress = Integer.parseInt(running.videoInfo.get("progress"));
        } catch (Exception e) {
            progress = 0;
        }
        // The maximum of 100 makes progress a percentage on the bar, and the ongoing flag keeps
        // the user from swiping the notification away.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.download_notify_icon)
                .setContentTitle(running.videoInfo.get("name"))
                .setContentText(getString(R.string.download_notify_text, active))
                .setProgress(100, progress, false)
                .setOngoing(true);
        manager.notify(NOTIFY_ID, builder.build());
        // The next check is scheduled only after an answer has been shown, so the checks never
        // overlap.
        handler.postDelayed(check, PERIOD);
    }

    @Override
    public void onDestroy() {
        // Removing the pending check stops any check from starting after the service is gone.
        handler.removeCallbacks(check);
        super.onDestroy();
    }
}
