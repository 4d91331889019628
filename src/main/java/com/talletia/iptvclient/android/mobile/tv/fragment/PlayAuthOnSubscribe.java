/*
 * Rx source deciding whether the selected channel needs PPV auth before play. With no current
 * program, or an isPpv flag other than "1", it emits "-777" and completes at once. Otherwise it
 * sends an auth request through SDKAuthMgr and lets PlayAuthCallback emit the result.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.service.auth.SDKAuthMgr;
import com.video.androidsdk.service.bean.AuthReq;
import com.talletia.iptvclient.android.common.javabean.models.ChannelBean;

/**
 * 播放鉴权
 *
 */

class PlayAuthOnSubscribe implements io.reactivex.ObservableOnSubscribe<String> {
    /**
     * 大组件
     */
    final TvMainFragment fragment;

    /**
     * 频道
     */
    final ChannelBean program;

    /**
     * 构造函数
     */
    PlayAuthOnSubscribe(TvMainFragment fragment, ChannelBean program) {
        this.fragment = fragment;
        this.program = program;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<String> e) throws Exception {
        if (fragment.currentProgram == null || !"1".equals(fragment.currentProgram.getIsPpv())) {
            e.onNext("-777");
            e.onComplete();
        } else {
            SDKAuthMgr authMgr = new SDKAuthMgr();

            // Built from the channel's column and channel codes with the fixed third argument
            // "18", plus the current program's PPV begin time as play time.
            AuthReq authReq = new AuthReq(program.getColumnCode(), program.getChannelCode(), "18");

            authReq.setPlaytime(fragment.currentProgram.getPpvBeginTime());

            authMgr.doAuth(authReq, new PlayAuthCallback(this, e));
        }
    }
}
