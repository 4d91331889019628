/*
 * Final step before live playback: takes the auth result emitted by an Rx stream and copies PPV
 * data from TvMainFragment.currentProgram into the play bundle. It then either starts the blackout
 * check with BlackoutListener or plays directly. The bundle, channel and player parameters from
 * the constructor are reused by BlackoutListener for preview playback.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.os.Bundle;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.FeatureConfig;
import com.talletia.iptvclient.android.common.javabean.models.ChannelBean;
import com.talletia.iptvclient.android.common.player.param.PlayerParam;

import io.reactivex.functions.Consumer;

/**
 * 授权结束
 *
 */

class PlayAfterAuthConsumer implements Consumer {
    /**
     * 大组件
     */
    final TvMainFragment fragment;

    /**
     * 参数
     */
    final Bundle bundle;

    /**
     * 频道
     */
    final ChannelBean program;

    /**
     * 播放参数
     */
    final PlayerParam player;

    /**
     * 构造函数
     */
    PlayAfterAuthConsumer(TvMainFragment fragment, Bundle bundle,
                                 ChannelBean program, PlayerParam player) {
        this.fragment = fragment;
        this.bundle = bundle;
        this.program = program;
        this.player = player;
    }

    @Override
    public void accept(Object authResult) throws Exception {
        String authResultStr = (String) authResult;
        applyAuthResult(authResultStr);
    }

    /**
     * 鉴权
     */
    public void applyAuthResult(String authResult) throws Exception {
        // currentProgram must be non-null here. These values are written before branching, so both
        // the blackout and the direct play paths receive them.
        bundle.putString("isppv", fragment.currentProgram.getIsPpv());
        bundle.putString("prevuecode", fragment.currentProgram.getPrevueCode());
        bundle.putString("ppvbegintime", fragment.currentProgram.getPpvBeginTime());
        // Only "-1", the product-not-passed result of the auth callbacks, sets authid; "0", "-777"
        // or other codes do not set it here.
        if ("-1".equals(authResult)) {
            bundle.putInt("authid", -1);
        }

        if (FeatureConfig.getInstance().isBlackoutEnabled()) {
            LogEx.d(fragment.logTag, "enter blackout");
            fragment.featureConfig.checkBlackout(program.getChannelCode(), new BlackoutListener(this));
        } else {
            fragment.playerFragment.hideBlackoutView();
            fragment.playerFragment.dismissPreviewDialog();
            fragment.playerController.startPlay(player, bundle, fragment.activity,
                    fragment.getChildFragmentManager(),
                    fragment.playerLayout.getId(), fragment.playerFragment);
        }
    }
}
