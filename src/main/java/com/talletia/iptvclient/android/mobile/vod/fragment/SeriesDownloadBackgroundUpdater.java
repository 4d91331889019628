/*
 * Runnable posted to the UI thread that forwards the captured task list to the owning listener's
 * fragment through updateCacheList.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import java.util.ArrayList;

class SeriesDownloadBackgroundUpdater
    implements Runnable
{

    SeriesDownloadBackgroundUpdater(SeriesDownloadBackgroundListener seriesdownloadbackgroundlistener, ArrayList arraylist)
    {
        owner = seriesdownloadbackgroundlistener;
        tasks = arraylist;
    }

    public void run()
    {
        owner.fragment.updateCacheList(tasks);
    }

    /**
     * The list object the SDK handed over, kept as is until run executes.
     */
    final ArrayList tasks;
    final SeriesDownloadBackgroundListener owner;
}
