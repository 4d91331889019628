/*
 * When a resumed task's start operation returns, starts DownloadNotifyService, reaching the
 * activity through the listener chain.
 */
package com.talletia.iptvclient.android.mobile;

import android.content.Intent;

import com.video.androidsdk.download.Linstener.OnTaskOperReturnListener;
import com.talletia.iptvclient.android.mobile.download.service.DownloadNotifyService;

class DownloadStartListener implements OnTaskOperReturnListener {

    final DownloadListListener listener;

    DownloadStartListener(DownloadListListener listener){
        this.listener = listener;
    }

    @Override
    public void onTaskOperReturn(String status, String errorCode, String errorMsg) {
         // The service is started whatever status or errorCode is reported, once for each task
         // started.
         listener.initListener.activity.startService(new Intent(listener.initListener.activity.context, DownloadNotifyService.class));
    }
}
