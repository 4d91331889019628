/*
 * Receives the OkHttp result of an update download, writes the response body to filePath and
 * reports progress through the owning UpdateService's notification. On success it shows a 100%
 * entry and clears notifications. On failure it clears progress, cancels notifications and stops
 * the service, then shows a failure dialog when silent or posts DownloadFailedEvent otherwise.
 * Failures include a non-success HTTP status and any exception while copying.
 */
package com.talletia.iptvclient.android.common.update;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.eventbus.download.DownloadFailedEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

class DownloadCallback implements Callback {

    DownloadCallback(UpdateService updateService, String filePath, long startTime){
        service = updateService;
        this.filePath = filePath;
        this.startTime = startTime;
    }

    final String filePath;
    final UpdateService service;
    /**
     * Compared with System.currentTimeMillis on success only to log the total download time.
     */
    final long startTime;

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        LogEx.e(service.logTag,"下载失败  onError  " + service.silent);

        service.clearProgress();

        service.notificationManager.cancelAll();
        service.stopSelf();

        if (service.silent) {
            UpdateDialog.showFailure(service.getApplicationContext());
        } else {
            EventBus.getDefault().post(new DownloadFailedEvent());
        }

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        byte[] buf = new byte[2048];
        int len;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // A non-2xx status goes through onFailure so it gets the same cleanup and reporting as
            // a network error; the finally block still runs, with both streams null.
            if (!response.isSuccessful()) {
                onFailure(call, new IOException("HTTP " + response.code()));
                return;
            }
            inputStream = response.body().byteStream();
            final long total = response.body().contentLength();
            long sum = 0;
            File file = new File(filePath);
            fileOutputStream = new FileOutputStream(file);
            while ((len = inputStream.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, len);
                sum += len;
                // Percentage of bytes received over contentLength; for example 1024 of 4096 bytes
                // gives 0.25 * 100 = 25, truncated by the int cast.
                int progress = (int) (sum * 1.0f / total * 100);
                LogEx.e(service.logTag,"download progress : " + progress);
                service.showProgress(BaseApp.getInstance().getString(R.string.common_tag_downloading),"",progress);
            }
            fileOutputStream.flush();
            LogEx.e(service.logTag,"download success");

            long endTime = System.currentTimeMillis();
            LogEx.e(service.logTag,"totalTime=" + (endTime-startTime));
            LogEx.d(service.logTag,
                    BaseApp.getInstance().getString(R.string.download_sucess));
            service.showProgress(BaseApp.getInstance().getString(R.string.download_sucess),"",100);
            service.notificationManager.cancelAll();
            // After success, stopSelf runs only for non-silent downloads, while onFailure stops
            // the service in both modes.
            if(!service.silent) {
                service.stopSelf();
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogEx.e(service.logTag,"download failed : " + e.getMessage());
            // Any exception while reading or writing is wrapped so it goes through the same
            // failure path.
            onFailure(call, new IOException(e));
        } finally {
            // Each close has its own try so a failing input close still lets the file stream
            // close.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
