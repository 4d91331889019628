/*
 * Reacts to the result of the session manager's blackout check for a live channel by driving the
 * fragment's player. Depending on the result, it plays a returned URL, shows an error message,
 * starts a timed preview, or shows the default blackout screen. Each path reaches the player
 * fragment through the owning PpvAuthConsumer and releases the current player before it changes
 * what is shown.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.FeatureConfig;
import com.talletia.iptvclient.android.mobile.blackout.PlaybackTracker;

class BlackoutCallback implements FeatureConfig.FunctionManagerCallback {
    final PpvAuthConsumer outer;

    BlackoutCallback(PpvAuthConsumer ppvAuthConsumer) {
        this.outer = ppvAuthConsumer;
    }

    @Override
    public void onPlayUrl(String url) {
        // The release comes first so the old stream stops before the new URL is loaded and
        // started; updateUi then refreshes the controls for the new state.
        this.outer.fragment.playerFragment.releasePlayer();
        this.outer.fragment.playerFragment.playUrl(url);
        this.outer.fragment.playerFragment.startPlayback();
        this.outer.fragment.playerFragment.updateUi();
    }

    @Override
    public void onShowMessage(String errorMsg) {
        this.outer.fragment.playerFragment.releasePlayer();
        this.outer.fragment.playerFragment.dismissPreviewDialog();
        this.outer.fragment.playerFragment.showPromptTips(errorMsg);
        this.outer.fragment.playerFragment.updateUi();
    }

    @Override
    public void onPreview() {
        this.outer.fragment.playerFragment.releasePlayer();
        this.outer.fragment.playerFragment.dismissPreviewDialog();
        this.outer.fragment.playerFragment.showPreviewDialog();
        // preview length is given in minutes
        int previewLen = Integer.parseInt(this.outer.programInfo.getPreviewDuration()) * 60;
        this.outer.fragment.sessionManager.startPreview(this.outer.programInfo.getChannelCode(), previewLen * 1000);
        // The tracker gets the same millisecond value as the session preview, so both time the
        // same window.
        PlaybackTracker.getInstance().setDelay((long) (previewLen * 1000));
        this.outer.fragment.playerLauncher.startPlay(this.outer.player, this.outer.bundle, this.outer.fragment.activity, this.outer.fragment.getChildFragmentManager(), this.outer.fragment.multiScreenHead.getId(), this.outer.fragment.playerFragment);
    }

    @Override
    public void onShowBlackout(String errorMsg) {
        LogEx.d(this.outer.fragment.tag, "直播blackout没显示出来找这里:" + errorMsg);
        this.outer.fragment.playerFragment.releasePlayer();
        this.outer.fragment.playerFragment.showDefaultBlackout();
        this.outer.fragment.playerFragment.updateUi();
    }
}
