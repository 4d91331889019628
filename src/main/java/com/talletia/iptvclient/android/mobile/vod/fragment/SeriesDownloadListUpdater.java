/*
 * Runnable posted to the UI thread that forwards the captured task list to the listener's fragment
 * through updateDownloadList.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import java.util.ArrayList;

class SeriesDownloadListUpdater
    implements Runnable
{

    SeriesDownloadListUpdater(SeriesDownloadListListener seriesdownloadlistlistener, ArrayList arraylist)
    {
        owner = seriesdownloadlistlistener;
        tasks = arraylist;
    }

    public void run()
    {
        owner.fragment.updateDownloadList(tasks);
    }

    final SeriesDownloadListListener owner;
    final ArrayList tasks;
}
