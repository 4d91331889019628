/*
 * Acts on FeatureConfig's verdict about whether the movie may play, driving the fragment's player.
 * Three callbacks stop playback and show a prompt or a blackout in place of video. onPlayAllowed
 * alone starts the stream from the PlayerPlayInfo URL given at construction.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.FeatureConfig;
import com.talletia.iptvclient.android.common.player.model.PlayerPlayInfo;

class DetailMoviePlayStatusListener implements FeatureConfig.FunctionManagerCallback {
    final DetailMovieFragment fragment;

    final PlayerPlayInfo playerInfo;

    final Bundle bundle;

    DetailMoviePlayStatusListener(DetailMovieFragment detailMovieFragment, PlayerPlayInfo playerInfo, Bundle bundle) {
        this.fragment = detailMovieFragment;
        this.playerInfo = playerInfo;
        this.bundle = bundle;
    }

    @Override
    public void onPlayUrlReturn(String url) {
        // The url argument is shown as prompt text rather than played. Loading is hidden and
        // controls are redrawn to match the stopped player.
        this.fragment.player.resetPlayer();
        this.fragment.player.showPromptTips(url);
        this.fragment.player.hideLoading();
        this.fragment.player.refreshControls();
    }

    @Override
    public void onRetryPlay(String url) {
        // Same steps as onPlayUrlReturn, but this also clears any blackout view left from an
        // earlier verdict.
        this.fragment.player.resetPlayer();
        this.fragment.player.hideBlackoutView();
        this.fragment.player.showPromptTips(url);
        this.fragment.player.hideLoading();
        this.fragment.player.refreshControls();
    }

    @Override
    public void onVodBlackout(String sErrMsg) {
        LogEx.d("DetailMovieFragment", "vod blackout没出来找这里:" + sErrMsg);
        // Shows the default blackout; the error message is only logged, not displayed.
        this.fragment.player.resetPlayer();
        this.fragment.player.showDefaultBlackout();
        this.fragment.player.hideLoading();
        this.fragment.player.refreshControls();
    }

    @Override
    public void onPlayAllowed() {
        // Clears the blackout and the old stream and resets FeatureConfig before loading the new
        // URL, then tells the fragment that playback started.
        this.fragment.player.hideBlackoutView();
        this.fragment.player.resetPlayer();
        FeatureConfig.getInstance().reset();
        this.fragment.player.showLoading();
        this.fragment.player.playUrl(this.playerInfo.getPlayUrl());
        this.fragment.onPlayStarted();
    }
}
