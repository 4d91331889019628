/*
 * Reacts to the outcome of the blackout check that PlayAfterAuthConsumer starts, driving the
 * player fragment of the parent's TvMainFragment. Three outcomes show blackout or prompt tips and
 * hide loading, and two of them stop play. The preview-limit outcome instead starts a timed
 * preview and then plays with the parent's player parameters and bundle.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.FeatureConfig;
import com.talletia.iptvclient.android.mobile.blackout.PlaybackTracker;

/**
 * blackout回调
 *
 */

class BlackoutListener implements FeatureConfig.FunctionManagerCallback {
    /**
     * 父节点
     */
    final PlayAfterAuthConsumer parent;

    /**
     * 构造函数
     */
    BlackoutListener(PlayAfterAuthConsumer parent) {
        this.parent = parent;
    }

    @Override
    public void onAccepted(String tips) {
        parent.fragment.playerFragment.dismissPreviewDialog();
        parent.fragment.playerFragment.showBlackoutTips(tips);
        parent.fragment.playerFragment.stopPlay();
        parent.fragment.playerFragment.hideLoading();
    }

    @Override
    public void onRejected(String tips) {
        parent.fragment.playerFragment.dismissPreviewDialog();
        parent.fragment.playerFragment.hideBlackoutView();

        parent.fragment.playerFragment.showPromptTips(tips);

        parent.fragment.playerFragment.hideLoading();
    }

    @Override
    public void onNotShown(String tips) {
        LogEx.d(parent.fragment.logTag, "直播blackout没显示出来找这里:" + tips);
        parent.fragment.playerFragment.dismissPreviewDialog();
        parent.fragment.playerFragment.showDefaultBlackout();
        parent.fragment.playerFragment.stopPlay();
        parent.fragment.playerFragment.hideLoading();
    }

    @Override
    public void onPreviewLimit() {
        parent.fragment.playerFragment.dismissPreviewDialog();
        parent.fragment.playerFragment.hideBlackoutView();
        parent.fragment.playerFragment.showPreviewDialog();

        // 试看时长，分钟换算为毫秒
        int watchPreviewTime = Integer.parseInt(parent.program.getPreviewDuration()) * 60 * 1000;
        // The same millisecond value goes to both the feature config, keyed by channel code, and
        // the PlaybackTracker timer before playback starts.
        parent.fragment.featureConfig.startPreview(parent.program.getChannelCode(), watchPreviewTime);
        PlaybackTracker.getInstance().startPreviewTimer(watchPreviewTime);
        //开始播放
        parent.fragment.playerController.startPlay(parent.player, parent.bundle, parent.fragment.activity, parent.fragment.getChildFragmentManager(), parent.fragment.playerLayout.getId(), parent.fragment.playerFragment);
    }
}
