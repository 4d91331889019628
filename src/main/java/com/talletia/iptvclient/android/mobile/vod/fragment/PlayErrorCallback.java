/*
 * Turns the FeatureConfig permission result for a series episode into presenter actions on the
 * owner. Denied and error both hide loading and show a prompt for the return code, and error also
 * resets the player. Blackout shows the default blackout screen. Allowed resets the player, clears
 * FeatureConfig state and plays the URL from the stored PlayerPlayInfo.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.FeatureConfig;
import com.talletia.iptvclient.android.common.player.model.PlayerPlayInfo;

class PlayErrorCallback implements FeatureConfig.FunctionManagerCallback {

		private final DetailSeriesFragment owner;
	private final PlayerPlayInfo player;

	PlayErrorCallback(DetailSeriesFragment fragment, PlayerPlayInfo playerInfo) {
		owner = fragment;
		player = playerInfo;
    }
	
	@Override
	public void onDenied(String returnCode) {
		owner.presenter.hideLoading();
		owner.presenter.showPromptTips(returnCode);
	}

	@Override
	public void onError(String returnCode) {
		owner.presenter.hideLoading();
		owner.presenter.resetPlayer();
		owner.presenter.showPromptTips(returnCode);
	}

    @Override
    public void onBlackout(String returnCode) {
        LogEx.d(DetailSeriesFragment.TAG, "连续剧blackout没出来找这里:" + returnCode);
        owner.presenter.hideLoading();
        owner.presenter.showDefaultBlackout();
    }
    
	@Override
	public void onAllowed() {
		// The player is reset before playUrl starts the new URL, and the controls are refreshed
		// only after playback is requested.
		owner.presenter.resetPlayer();
		owner.presenter.hideLoading();
		// Resetting the shared FeatureConfig singleton here clears its state once the play has
		// been allowed.
		FeatureConfig.getInstance().reset();
		owner.presenter.playUrl(player.getPlayUrl());
		owner.presenter.refreshControls();
	}
};
