/*
 * Takes the PPV authorization result for a live channel in TvFragmentHD and starts playback. It
 * copies PPV fields into the shared bundle, then follows one of two paths. It either hands the
 * channel to the session manager's blackout check, letting BlackoutCallback decide what to play,
 * or it releases the current player and launches a new one in the multi-screen head container.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.os.Bundle;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.FeatureConfig;
import com.talletia.iptvclient.android.common.javabean.models.ChannelBean;
import com.talletia.iptvclient.android.common.player.param.PlayerParam;

import io.reactivex.functions.Consumer;

class PpvAuthConsumer implements Consumer<String> {
    final TvFragmentHD fragment;
    final Bundle bundle;
    final ChannelBean programInfo;
    final PlayerParam player;

    PpvAuthConsumer(TvFragmentHD fragment, Bundle bundle, ChannelBean channelBean, PlayerParam playerParam) {
        this.fragment = fragment;
        this.bundle = bundle;
        this.programInfo = channelBean;
        this.player = playerParam;
    }

    @Override
    public void accept(String reslut) throws Exception {
        playAfterAuth(reslut);
    }

    public void playAfterAuth(String reslut) throws Exception {
        // These PPV fields come from the fragment's programInfo, while the blackout check below
        // uses this consumer's own channel bean.
        this.bundle.putString("isppv", this.fragment.programInfo.getIsPpv());
        this.bundle.putString("prevuecode", this.fragment.programInfo.getPrevueCode());
        this.bundle.putString("ppvbegintime", this.fragment.programInfo.getPpvBeginTime());
        // Only "-1" writes authid; any other result leaves whatever authid the bundle already
        // holds.
        if ("-1".equals(reslut)) {
            this.bundle.putInt("authid", -1);
        }
        if (FeatureConfig.getInstance().isBlackoutEnabled()) {
            LogEx.d(this.fragment.tag, "enter blackout");
            this.fragment.sessionManager.checkBlackout(this.programInfo.getChannelCode(), new BlackoutCallback(this));
            // Returning here leaves starting playback to BlackoutCallback.
            return;
        }
        this.fragment.playerFragment.dismissPreviewDialog();
        this.fragment.playerFragment.releasePlayer();
        LogEx.d(this.fragment.tag, "beginPlayTVInSmallScreen");
        try {
            this.fragment.playerLauncher.startPlay(this.player, this.bundle, this.fragment.activity, this.fragment.getChildFragmentManager(), this.fragment.multiScreenHead.getId(), this.fragment.playerFragment);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
