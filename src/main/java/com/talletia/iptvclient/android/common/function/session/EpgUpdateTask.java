/*
 * Timer task that asks BlackoutUpdater to refresh blackout data for the owner's channel. Each run
 * builds a window from the owner's endTime minus offset to five minutes past the current EPG time.
 * It converts both ends with toServerTime and formats them as yyyyMMddHHmmss.
 */
package com.talletia.iptvclient.android.common.function.session;

import com.video.androidsdk.common.ServerDate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimerTask;

import com.talletia.iptvclient.android.mobile.blackout.BlackoutUpdater;

class EpgUpdateTask extends TimerTask {
	final FeatureConfig owner;

	EpgUpdateTask(FeatureConfig featureConfig) {
		super();
		this.owner = featureConfig;
	}

	@Override
	public void run() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		Date startTime = new Date(owner.endTime - owner.offset);
		String updateEpg1 = format.format(owner.toServerTime(startTime));
		// window ends five minutes after the current EPG time
		Date endTime = new Date(ServerDate.getEpgTime().getTime() + 300000L);
		String updateEpg = format.format(owner.toServerTime(endTime));
		BlackoutUpdater.update(owner.channelCode, updateEpg1, updateEpg);
	}
}
