/*
 * Acts on the outcome of the feature check made before playback. Each refusal (restricted, error,
 * blackout) hides loading, shows its own tip, stops playback and hides the controls. onAllowed
 * instead clears tips, resets the FeatureConfig singleton, prepares the player and plays the
 * stored playInfo and bundle through the fragment's playHelper.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.os.Bundle;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.FeatureConfig;
import com.talletia.iptvclient.android.common.player.model.PlayerPlayInfo;

class PlayDetailPlayerCallback implements FeatureConfig.FunctionManagerCallback {
    final PlayDetailFragment fragment;
    /**
     * Captured at creation, so the allowed path plays what was requested when the check began.
     */
    final PlayerPlayInfo playInfo;
    final Bundle bundle;

    PlayDetailPlayerCallback(PlayDetailFragment fragment, PlayerPlayInfo playInfo, Bundle bundle) {
        this.fragment = fragment;
        this.playInfo = playInfo;
        this.bundle = bundle;
    }

    @Override
    public void onRestricted(String code) {
        fragment.player.hideLoading();
        fragment.player.showRestrictTip(code);
        fragment.player.showTipLayout();
        fragment.player.stopPlayback();
        fragment.player.hideControls();
    }

    @Override
    public void onError(String code) {
        fragment.player.hideLoading();
        // Unlike restriction and blackout, an error hides the tip layout and shows only the error
        // tip.
        fragment.player.hideTipLayout();
        fragment.player.showErrorTip(code);
        fragment.player.stopPlayback();
        fragment.player.hideControls();
    }

    @Override
    public void onBlackout(String code) {
        LogEx.d("DetailMovieFragment", "\u8fde\u7eed\u5267blackout\u6ca1\u51fa\u6765\u627e\u8fd9\u91cc:" + code);
        fragment.player.hideLoading();
        fragment.player.showBlackoutTip();
        fragment.player.showTipLayout();
        fragment.player.stopPlayback();
        fragment.player.hideControls();
    }

    @Override
    public void onAllowed() {
        fragment.player.hideTipLayout();
        fragment.player.hideLoading();
        // FeatureConfig is reset only on this allowed path; the three refusal paths leave its
        // state untouched.
        FeatureConfig.getInstance().reset();
        fragment.player.preparePlayback();
        // The activity, playerLayout and player are read from the fragment at callback time, not
        // at construction.
        fragment.playHelper.play(playInfo, bundle, fragment.activity, fragment.playerLayout, fragment.player);
        fragment.player.showControls();
    }
}
