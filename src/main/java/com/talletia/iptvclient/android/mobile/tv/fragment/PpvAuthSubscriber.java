/*
 * Observable source for the live-channel PPV check. If the fragment's current program is missing
 * or not PPV, it emits "-777" and completes at once. Otherwise it asks SDKAuthMgr to authorize the
 * channel at the PPV start time and leaves the emitted value to PpvAuthListener.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.service.auth.SDKAuthMgr;
import com.video.androidsdk.service.bean.AuthReq;
import com.talletia.iptvclient.android.common.javabean.models.ChannelBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class PpvAuthSubscriber implements ObservableOnSubscribe<String> {
    final ChannelBean programInfo;
    final TvFragmentHD fragment;

    PpvAuthSubscriber(TvFragmentHD fragment, ChannelBean channelBean) {
        this.fragment = fragment;
        this.programInfo = channelBean;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        // not a PPV program: no authorization needed
        if (this.fragment.programInfo == null || !"1".equals(this.fragment.programInfo.getIsPpv())) {
            // "-777" is neither "0" nor "-1", so PpvAuthConsumer treats it like any result other
            // than "-1".
            emitter.onNext("-777");
            emitter.onComplete();
            return;
        }
        SDKAuthMgr authMgr = new SDKAuthMgr();
        // The column and channel codes come from the bean given to this subscriber, while the PPV
        // test above and the play time below read the fragment's programInfo.
        AuthReq auth = new AuthReq(this.programInfo.getColumnCode(), this.programInfo.getChannelCode(), "18");
        auth.setPlaytime(this.fragment.programInfo.getPpvBeginTime());
        authMgr.doAuth(auth, new PpvAuthListener(this, emitter));
    }
}
