/*
 * Per-minute task scheduled by DataStatistics.startTimer that counts ticks and triggers reports
 * while the given activity is still running. It writes the counters of its DataStatistics
 * directly, and it cancels itself once the activity is finishing.
 */
package com.talletia.iptvclient.android.common.util;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.MainActivity;

import java.util.TimerTask;

class StatTimerTask extends TimerTask {
    StatTimerTask(com.talletia.iptvclient.android.common.util.DataStatistics dataStatistics, final MainActivity mainActivity) {
		super();
        statistics = dataStatistics;
        activity = mainActivity;
	}

	public void run() {
        if(!activity.isFinishing()) {
            statistics.totalTimes = 1 + statistics.totalTimes;
            if(DataStatistics.isForeground)
                statistics.foregroundTimes = 1 + statistics.foregroundTimes;
            LogEx.d("DataStatisticsUtil", (new StringBuilder()).append("miTotalTimes++ : ").append(statistics.totalTimes).append("   miForegroundTimes = ").append(statistics.foregroundTimes).toString());
            // With reportInterval 30, reports go out on ticks 30, 60, 90 and so on, counting
            // background minutes as well.
            if(0 == statistics.totalTimes % DataStatistics.reportInterval)
                statistics.sendReport();
        }
        // Checked after the work so that a finishing activity stops any further runs of this task.
        if(activity.isFinishing())
            cancel();
    }

    final DataStatistics statistics;
    final MainActivity activity;

}
