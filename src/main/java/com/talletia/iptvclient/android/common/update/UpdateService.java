/*
 * onStartCommand reads the URL and the Force flag, creates the target directory, shows a 0%
 * notification and queues an OkHttp download whose DownloadCallback gets the file path and the
 * start time. showProgress updates the single NOTIFY_ID notification and copies the value to
 * UpdateDialog.progressBar on the main thread. The first report of 100 attaches and starts the
 * install intent. lastProgress carries the last value shown between calls; clearProgress resets it
 * and the bar.
 */
package com.talletia.iptvclient.android.common.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.config.AppKeys;
import com.talletia.iptvclient.android.common.util.IntentUtil;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Downloads the new APK (extra "apkUrl") to AppKeys.updateApkPath with a progress notification,
 * then starts the installer. "Force" = "true" is a forced update: a failure is posted as
 * DownloadFailedEvent to the screen that waits for it; otherwise the download runs silently in
 * the background and a failure is a toast.
 */
public class UpdateService extends Service {

    /**
     * Every update reuses this id, so each notify replaces the one notification.
     */
    static final int NOTIFY_ID = 2001;
    static final String CHANNEL_ID = "app_update";

    final String logTag = "UpdateService";
    boolean silent = true;
    NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * −1 means nothing has been shown yet, so a first report of 0 is not skipped as a duplicate.
     */
    private int lastProgress = -1;

    @Override
    public IBinder onBind(Intent intent) {
        // Null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from API 26 on; without this channel, notifications posted
        // with CHANNEL_ID would not appear on those versions.
        if (Build.VERSION.SDK_INT >= 26) {
            this.notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.update_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        this.builder = new NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(R.drawable.ic_launcher);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("apkUrl");
        // A null intent or an empty URL stops the service at once without downloading.
        if (TextUtils.isEmpty(url)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Any value other than the exact string "true", including a missing extra, counts as
        // silent.
        this.silent = !"true".equals(intent.getStringExtra("Force"));
        File file = new File(AppKeys.updateApkPath);
        // Missing directories are created; the result of mkdirs is not checked.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        LogEx.d(this.logTag, "download " + url + " silent=" + this.silent);
        showProgress(getString(R.string.common_tag_downloading), "", 0);
        Request request = new Request.Builder().url(url).build();
        // enqueue runs the call asynchronously, so this method returns at once; START_NOT_STICKY
        // means the system does not restart a killed service to resume the download.
        new OkHttpClient().newCall(request).enqueue(new DownloadCallback(this, file.getAbsolutePath(), System.currentTimeMillis()));
        return START_NOT_STICKY;
    }

    /** Updates the notification and the open update dialog; 100 offers the installation. */
    void showProgress(String title, String text, final int progress) {
        // Skips repeated values below 100; 42 followed by 42 shows once, while 100 always passes.
        if (progress == this.lastProgress && progress < 100) {
            return;
        }
        // True only on the step from below 100 to 100 or more, so a second 100 does not start the
        // installer again.
        boolean finished = progress >= 100 && this.lastProgress < 100;
        this.lastProgress = progress;
        this.builder.setContentTitle(title).setContentText(text).setProgress(100, progress, false);
        if (finished) {
            Intent install = getInstallIntent(this, new File(AppKeys.updateApkPath));
            // Tapping the finished notification opens the installer, and auto-cancel removes the
            // notification.
            this.builder.setContentIntent(PendingIntent.getActivity(this, 0, install, 0)).setAutoCancel(true);
            // the download's end cancels the notification, so the installer is offered at once
            LogEx.d(this.logTag, "install " + install);
            startActivity(install);
        }
        this.notificationManager.notify(NOTIFY_ID, this.builder.build());
        // Views may only be changed on the main thread, so the value is posted there; the bar is
        // null while no update dialog is attached.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (UpdateDialog.progressBar != null) {
                    UpdateDialog.progressBar.setProgress(progress);
                }
            }
        });
    }

    void clearProgress() {
        // After the reset, the next report is shown even if it repeats the last value.
        this.lastProgress = -1;
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (UpdateDialog.progressBar != null) {
                    UpdateDialog.progressBar.setProgress(0);
                }
            }
        });
    }

    static Intent getInstallIntent(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(IntentUtil.fileUri(context, intent, apk, Intent.FLAG_GRANT_READ_URI_PERMISSION),
                "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK is required because the installer is started from a Service
        // context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
