/*
 * Timer task whose every run just calls refresh on the owning FeatureConfig.
 */
package com.talletia.iptvclient.android.common.function.session;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
	final FeatureConfig owner;

	RefreshTimerTask(FeatureConfig featureConfig) {
		super();
		this.owner = featureConfig;
	}

	@Override
	public void run() {
		owner.refresh();
	}
}
