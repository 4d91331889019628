/*
 * Measures device-wide download and upload rates in kB/s and appends one of each to
 * CollectDCInnerInfo.downbandList and upbandList every 10 seconds. startCheckNetSpeed records
 * baseline counters and time, then schedules a SpeedCheckTask whose timer thread calls
 * checkNetSpeed. Each check derives rates from the change since the previous sample and moves the
 * baseline forward. The last* fields form that baseline, written first by the starting thread and
 * then by the timer thread. Starting again cancels the previous timer, so only one timer runs.
 */
package com.video.androidsdk.collect;

import android.content.Context;
import android.net.TrafficStats;

import com.video.androidsdk.log.LogEx;

import java.util.Timer;
import java.util.TimerTask;

public class NetWorkSpeedUtils {
	private Context context;
	private Timer timer;
	private long lastRxKb = 0;
	private long lastTxKb = 0;

	private long lastCheckTime = 0;

	TimerTask checkTask = new SpeedCheckTask(this);

	public NetWorkSpeedUtils(Context context) {
		this.context = context;
	}

	public void startCheckNetSpeed() {
		LogEx.d("NetWorkSpeedUtils", "startCheckNetSpeed");
		lastRxKb = getRxKilobytes();
		lastTxKb = getTxKilobytes();
		lastCheckTime = System.currentTimeMillis();

		if (timer != null) {
			timer.cancel();
			timer = null;
			// a cancelled task cannot be scheduled again
			checkTask = new SpeedCheckTask(this);
		}
		timer = new Timer();
		// The first check runs 10000 ms after start, then every 10000 ms.
		timer.schedule(checkTask, 10000, 10000);
	}

	private long getRxKilobytes() {
		// The per-app counter only decides whether stats are supported; the value returned is the
		// device total in whole kB, or 0 when unsupported.
		if (TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED) {
			return 0;
		} else {
			return TrafficStats.getTotalRxBytes() / 1024;
		}
	}

	private long getTxKilobytes() {
		if (TrafficStats.getUidTxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED) {
			return 0;
		} else {
			return TrafficStats.getTotalTxBytes() / 1024;
		}
	}

	final void checkNetSpeed() {
		LogEx.d("NetWorkSpeedUtils", "checkNetSpeed");
		long rxKb = getRxKilobytes();
		long curTime = System.currentTimeMillis();
		// The remainder is taken as a fraction of the interval: 25 kB over 10000 ms gives 2 and 5000,
		// read as 2.5. Two samples in the same millisecond would divide by zero.
		long tempRxKbPerSecond = (rxKb - lastRxKb) * 1000 / (curTime - lastCheckTime);
		long avgRemainder = (rxKb - lastRxKb) * 1000 % (curTime - lastCheckTime);
		lastRxKb = rxKb;
		float downloadSpeed = tempRxKbPerSecond + (float) avgRemainder / (curTime - lastCheckTime);
		CollectDCInnerInfo.downbandList.add(downloadSpeed);
		LogEx.d("NetWorkSpeedUtils", "downloadspeed:" + downloadSpeed);

		long txKb = getTxKilobytes();
		long tempTxKbPerSecond = (txKb - lastTxKb) * 1000 / (curTime - lastCheckTime);
		long txavgRemainder = (txKb - lastTxKb) * 1000 % (curTime - lastCheckTime);
		lastTxKb = txKb;
		float uploadSpeed = tempTxKbPerSecond + (float) txavgRemainder / (curTime - lastCheckTime);
		CollectDCInnerInfo.upbandList.add(uploadSpeed);
		LogEx.d("NetWorkSpeedUtils", "uploadspeed:" + uploadSpeed);

		// Moved only after both rates, so download and upload use the same interval.
		lastCheckTime = curTime;

	}

}
