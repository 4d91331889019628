/*
 * Main-thread message switch for the downloaded fragment. Message 11 reloads the list, 12 clears
 * the selection and then reloads, and 15 shows downloededList and, in online mode, also refreshes
 * order info.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.os.Handler;
import android.os.Message;

import com.video.androidsdk.log.LogEx;

class DownloadedFragmentHandler extends Handler
{
    final DownloadedFragment fragment;

    DownloadedFragmentHandler(DownloadedFragment fragment)
    {
        // The no-argument Handler constructor binds to the Looper of the constructing thread.
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 15:
                fragment.showDownloadTaskList(fragment.downloededList);
                // Order info is updated only after the list has been shown, and only in online
                // mode.
                if(fragment.detailCallback.isOnlineMode())
                {
                    LogEx.d("DownloadedFragment", "Online Mode,Begin to update order info");
                    fragment.downloedOrderHelper.updateOrderInfo();
                }
                break;

            case 11:
                fragment.loadDownloadedList();
                break;

            case 12:
                // Unlike case 11, the selection is cleared before the reload.
                fragment.listAdapter.clearSelection();
                fragment.loadDownloadedList();
                break;
            default:
                break;
        }
    }
}
