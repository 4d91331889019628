package com.talletia.iptvclient.android.common.function.session;

import com.video.androidsdk.login.SDKLoginMgr;
import com.talletia.iptvclient.android.common.javabean.models.CodeEntry;
import com.talletia.iptvclient.android.mobile.tv.history.WatchHistoryDao;
import com.talletia.iptvclient.android.mobile.tv.history.WatchHistoryItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The user's TV watch history as entries: code = channel code, tag = column code, label = the
 * day watched ("yyyy.MM.dd"), newest first.
 */
public class HistoryManager {

    public static List<CodeEntry> getHistoryList() {
        List<CodeEntry> entries = new ArrayList<CodeEntry>();
        List<WatchHistoryItem> items = WatchHistoryDao.getInstance().queryHistory(currentUser());
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
        for (WatchHistoryItem item : items) {
            CodeEntry entry = new CodeEntry(item.getChannelCode(), day.format(new Date(item.getLastTime())), "", "");
            entry.setTag(item.getColumnCode());
            entries.add(entry);
        }
        return entries;
    }

    public static void deleteHistory(List<CodeEntry> entries) {
        if (entries == null) {
            return;
        }
        String user = currentUser();
        for (CodeEntry entry : entries) {
            WatchHistoryDao.getInstance().delete(user, entry.getCode());
        }
    }

    private static String currentUser() {
        return SDKLoginMgr.getInstance().getUserID();
    }
}
