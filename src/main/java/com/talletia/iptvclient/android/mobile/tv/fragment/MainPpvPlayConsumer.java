/*
 * Receives the PPV authorization result for a program on the main TV fragment. It writes the play
 * parameters into the shared bundle, runs the TVOD auth check on the player fragment, and then
 * launches playback in the player layout.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.talletia.iptvclient.android.common.auth.TvodAuthChecker;
import com.talletia.iptvclient.android.common.javabean.models.ChannelProgramBean;
import com.talletia.iptvclient.android.common.player.param.PlayerParamTvod;

import io.reactivex.functions.Consumer;

class MainPpvPlayConsumer implements Consumer<String> {
    final TvMainFragment fragment;
    final Bundle bundle;
    final ChannelProgramBean vipInfo;
    final PlayerParamTvod player;
    final String authId;

    MainPpvPlayConsumer(TvMainFragment fragment, Bundle bundle, ChannelProgramBean channelProgramBean, String str, PlayerParamTvod playerParamTvod) {
        this.fragment = fragment;
        this.bundle = bundle;
        this.vipInfo = channelProgramBean;
        this.authId = str;
        this.player = playerParamTvod;
    }

    @Override
    public void accept(String reslut) throws Exception {
        // accept only delegates, so playAfterAuth, which is public, can be called directly with a
        // result string.
        playAfterAuth(reslut);
    }

    public void playAfterAuth(String reslut) throws Exception {
        this.bundle.putString("isppv", this.vipInfo.getIsPpv());
        // Example: a result of "-1", or an empty or null authId, stores authid -1; a result of "0"
        // with authId "42" stores 42. A non-numeric authId makes Integer.valueOf throw
        // NumberFormatException, which accept passes up to its caller.
        if ("-1".equals(reslut) || TextUtils.isEmpty(this.authId)) {
            this.bundle.putInt("authid", -1);
        } else {
            this.bundle.putInt("authid", Integer.valueOf(this.authId).intValue());
        }
        this.bundle.putString("ppvbegintime", this.vipInfo.getPpvBeginTime());
        TvodAuthChecker.getInstance().checkTvodAuth(this.fragment.playerFragment);
        // All bundle values are written before launch, which receives this same bundle.
        this.fragment.playerController.launch(this.player, this.bundle, this.fragment.activity, this.fragment.getChildFragmentManager(), this.fragment.playerLayout.getId(), this.fragment.playerFragment);
    }
}
