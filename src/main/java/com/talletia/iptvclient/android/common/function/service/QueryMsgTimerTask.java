/*
 * Asks the message client for messages newer than the last stored message timestamp, then cancels
 * itself so that even on a repeating schedule the query runs only once.
 */
package com.talletia.iptvclient.android.common.function.service;

import android.text.TextUtils;

import com.video.androidsdk.common.util.TimeUtil;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.util.DateUtil;

import java.util.TimerTask;

class QueryMsgTimerTask extends TimerTask {
	final PushMessageService service;

	QueryMsgTimerTask(PushMessageService service) {
		this.service = service;
	}

	@Override
	public void run() {
		String time = service.msgStorage.getLastMsgTimestamp();
		// With no stored timestamp, the current system time formatted as yyyyMMddHHmmss goes
		// through DateUtil.formatDateUtc in the same pattern, so the query starts from now.
		if (TextUtils.isEmpty(time)) {
			// 如果时间戳为空，设本地当前时间
			time = TimeUtil.format(TimeUtil.getSysTime(), "yyyyMMddHHmmss");
			time = DateUtil.formatDateUtc(time, "yyyyMMddHHmmss", "yyyyMMddHHmmss");
		}
		LogEx.d("PushMessageService", "queryMsgInfoAfterTimestampFromLocalTime=" + time);
		service.mesClient.queryMsgInfoAfterTimestamp(time);
		cancel();
	}
}
