/*
 * On its own thread when started, runs one watch-history insert from its URL, title and type; its
 * body matches ReportThread's.
 */
package com.talletia.iptvclient.android.common.player;

import com.talletia.iptvclient.android.mobile.tv.history.WatchHistoryDao;
import com.talletia.iptvclient.android.mobile.tv.history.WatchHistoryItem;

class RetryReportThread extends Thread {
    final PlayerActivity activity;
    final String url;
    final String title;
    final String type;

    RetryReportThread(PlayerActivity activity, String url, String title, String type) {
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.type = type;
    }

    @Override
    public void run() {
        WatchHistoryDao.getInstance().insert(new WatchHistoryItem(url, title, type));
    }
}
