/*
 * Observable source for the PPV check of one program bean. A program whose isPpv is "1" is
 * authorized by content code at its PPV start time through SDKAuthMgr, with PpvAuthListener2
 * emitting the result. Any other program emits "-777" and completes.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.service.auth.SDKAuthMgr;
import com.video.androidsdk.service.bean.AuthReq;
import com.talletia.iptvclient.android.common.javabean.models.ChannelProgramBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class PpvAuthSubscriber2 implements ObservableOnSubscribe<String> {
    final TvFragmentHD fragment;
    final ChannelProgramBean programInfo;

    PpvAuthSubscriber2(TvFragmentHD fragment, ChannelProgramBean channelProgramBean) {
        this.fragment = fragment;
        this.programInfo = channelProgramBean;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        // A null isPpv fails this equals test and falls through to the non-PPV branch.
        if ("1".equals(this.programInfo.getIsPpv())) {
            SDKAuthMgr authMgr = new SDKAuthMgr();
            AuthReq auth = new AuthReq(this.programInfo.getColumnCode(), this.programInfo.getContentCode(), "18");
            auth.setPlaytime(this.programInfo.getPpvBeginTime());
            authMgr.doAuth(auth, new PpvAuthListener2(this, emitter));
            // Returning leaves the emitter open for the listener's callback to push the result.
            return;
        }
        // not a PPV program: no authorization needed
        emitter.onNext("-777");
        emitter.onComplete();
    }
}
