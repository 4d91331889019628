package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.service.auth.SDKAuthMgr;
import com.video.androidsdk.service.bean.AuthReq;
import com.talletia.iptvclient.android.common.javabean.models.ChannelProgramBean;

/**
 * PPV节目鉴权
 *
 */

class PpvAuthOnSubscribe implements io.reactivex.ObservableOnSubscribe<String> {
    /**
     * 大组件
     */
    final TvMainFragment fragment;

    /**
     * 节目信息
     */
    final ChannelProgramBean programInfo;

    /**
     * 构造函数
     */
    PpvAuthOnSubscribe(TvMainFragment fragment, ChannelProgramBean programInfo) {
        this.fragment = fragment;
        this.programInfo = programInfo;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<String> e) throws Exception {
        // Only a program whose isPpv flag is exactly "1" is authenticated. Any other value, null
        // included, passes "-777" to e, calls e.onComplete() and returns without using SDKAuthMgr.
        if (!"1".equals(programInfo.getIsPpv())) {
            e.onNext("-777");
            e.onComplete();
            return;
        }

        SDKAuthMgr authMgr = new SDKAuthMgr();

        // The request uses the program's column and content codes and its PPV begin time. The
        // result reaches e only through PpvAuthCallback.
        AuthReq authReq = new AuthReq(programInfo.getColumnCode(), programInfo.getContentCode(), "18");

        authReq.setPlaytime(programInfo.getPpvBeginTime());

        authMgr.doAuth(authReq, new PpvAuthCallback(this, e));
    }
}
