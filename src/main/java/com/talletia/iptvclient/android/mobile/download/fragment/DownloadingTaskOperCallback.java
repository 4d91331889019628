/*
 * Called when a download task operation returns. It starts DownloadNotifyService and posts message
 * 11 so the downloading list reloads.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.content.Intent;

import com.video.androidsdk.download.Linstener.OnTaskOperReturnListener;
import com.talletia.iptvclient.android.mobile.download.service.DownloadNotifyService;

class DownloadingTaskOperCallback implements OnTaskOperReturnListener {
    final DownloadingFragment fragment;
    
    DownloadingTaskOperCallback(DownloadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskOperReturn(String strErrorCode,
            String strErrorMsg,
            String strResposeInfo)
    {
        // Neither the error code nor the message is checked, so this runs for both success and
        // failure.
        Intent service = new Intent(fragment.getActivity(), DownloadNotifyService.class);
        fragment.context.startService(service);
        fragment.handler.sendEmptyMessage(11);
    }
}
