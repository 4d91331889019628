/*
 * Reacts to network type changes for PlayBackService. On Wi-Fi it hides the mobile data tip and
 * resumes playback. On either mobile type it resumes only if the app-wide flag allows mobile
 * playback, otherwise pauses a playing player, and shows the tip in both cases. Other types and
 * network loss run only the parent behaviour.
 */
package com.talletia.iptvclient.android.common.function.service;

import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.netstate.NetworkStateListener;
import com.talletia.iptvclient.android.common.netstate.NetWorkUtil;

class NetworkChangeListener extends NetworkStateListener {
	final PlayBackService service;

	NetworkChangeListener(PlayBackService service) {
		this.service = service;
	}

	/**
	 * 有网络
	 *
	 * @param netType netType
	 */
	@Override
	public void onNetworkChanged(final NetWorkUtil.netType netType) {
		super.onNetworkChanged(netType);
		if (netType.equals(NetWorkUtil.netType.wifi)) {
			service.showMobileNetworkTip(false);
			service.resumePlay();
		} else if (netType.equals(NetWorkUtil.netType.CMNET) || netType.equals(NetWorkUtil.netType.CMWAP)) {// 移动网
			if (BaseApp.getInstance().isMobilePlayAllowed()) {
				service.resumePlay();
			} else if (null != service.player && service.player.isPlaying()) {
				service.player.pause();
			}
			service.showMobileNetworkTip(true);
		}
	}

	/**
	 * 网络中断
	 */
	@Override
	public void onNetworkLost() {
		super.onNetworkLost();
	}
}
