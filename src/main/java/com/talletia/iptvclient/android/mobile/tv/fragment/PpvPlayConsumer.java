/*
 * Applies the PPV authorization result for a program in TvFragmentHD. It fills the shared bundle
 * with isppv, authid and ppvbegintime, then launches TVOD playback in the multi-screen head
 * container. Unlike MainPpvPlayConsumer, it runs no TVOD auth check before launching.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.talletia.iptvclient.android.common.javabean.models.ChannelProgramBean;
import com.talletia.iptvclient.android.common.player.param.PlayerParamTvod;

import io.reactivex.functions.Consumer;

class PpvPlayConsumer implements Consumer<String> {
    final TvFragmentHD fragment;
    final Bundle bundle;
    final ChannelProgramBean vipInfo;
    final PlayerParamTvod player;
    final String authId;

    PpvPlayConsumer(TvFragmentHD fragment, Bundle bundle, ChannelProgramBean channelProgramBean, String str, PlayerParamTvod playerParamTvod) {
        this.fragment = fragment;
        this.bundle = bundle;
        this.vipInfo = channelProgramBean;
        this.authId = str;
        this.player = playerParamTvod;
    }

    @Override
    public void accept(String reslut) throws Exception {
        playAfterAuth(reslut);
    }

    public void playAfterAuth(String reslut) throws Exception {
        this.bundle.putString("isppv", this.vipInfo.getIsPpv());
        // Example: a result of "0" with authId "7" stores 7; a result of "-1", or an authId of "",
        // stores -1 either way. A non-numeric authId throws before the try block below, so the
        // exception reaches the caller.
        if ("-1".equals(reslut) || TextUtils.isEmpty(this.authId)) {
            this.bundle.putInt("authid", -1);
        } else {
            this.bundle.putInt("authid", Integer.valueOf(this.authId).intValue());
        }
        this.bundle.putString("ppvbegintime", this.vipInfo.getPpvBeginTime());
        try {
            this.fragment.playerLauncher.launch(this.player, this.bundle, this.fragment.activity, this.fragment.getChildFragmentManager(), this.fragment.multiScreenHead.getId(), this.fragment.playerFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
