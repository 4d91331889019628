package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.FeatureConfig;
import com.talletia.iptvclient.android.common.player.model.PlayerPlayInfo;

/**
 * Maps each play-check result to a player view state. Every handler first resets the view and ends
 * by hiding loading and refreshing the controls.
 */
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
        this.fragment.playerController.resetPlayerView();
        this.fragment.playerController.showErrorMessage(url);
        this.fragment.playerController.showErrorView();
        this.fragment.playerController.hideLoadingView();
        this.fragment.playerController.refreshControlView();
    }

    @Override
    public void onRetryPlay(String url) {
        // Retry shows an order message instead of an error and hides any error view.
        this.fragment.playerController.resetPlayerView();
        this.fragment.playerController.hideErrorView();
        this.fragment.playerController.showOrderMessage(url);
        this.fragment.playerController.hideLoadingView();
        this.fragment.playerController.refreshControlView();
    }

    @Override
    public void onVodBlackout(String sErrMsg) {
        LogEx.d("DetailMovieFragment", "vod blackout没出来找这里:" + sErrMsg);
        this.fragment.playerController.resetPlayerView();
        this.fragment.playerController.showBlackoutView();
        this.fragment.playerController.showErrorView();
        this.fragment.playerController.hideLoadingView();
        this.fragment.playerController.refreshControlView();
    }

    @Override
    public void onPlayAllowed() {
        this.fragment.playerController.hideErrorView();
        this.fragment.playerController.resetPlayerView();
        // Feature state is reset before loading is shown. Playback then starts with the info and
        // bundle captured at construction.
        FeatureConfig.getInstance().reset();
        this.fragment.playerController.showLoadingView();
        this.fragment.playManager.startPlay(this.playerInfo, this.bundle, this.fragment.activity, this.fragment.playSession, this.fragment.playerController);
        this.fragment.playerController.onPlayStarted();
    }
}
