/*
 * Message switch for the downloading fragment. Message 11 reloads the list, 12 clears the
 * selection and then reloads, and 15 shows the stored downloadTaskList.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.os.Handler;
import android.os.Message;

class DownloadingFragmentHandler extends Handler
{
    final DownloadingFragment fragment;

    DownloadingFragmentHandler(DownloadingFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // Sent by DownloadingRefreshListener and DownloadingTaskOperCallback.
            case 11:
                fragment.loadDownloadingList();
                break;
            case 12:
                fragment.listAdapter.clearSelection();
                fragment.loadDownloadingList();
                break;
            case 15:
                fragment.showDownloadTaskList(fragment.downloadTaskList);
            default:
                break;
        }
    }
}
