/*
 * Authorizes a program when subscribed. It builds an AuthReq from the bean's column code, its
 * channel code and the fixed value "18", then sets the play time to the program's begin time. It
 * then starts SDKAuthMgr.doAuth, and PrevueAuthListener emits the result code to this
 * subscription's emitter.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.service.auth.SDKAuthMgr;
import com.video.androidsdk.service.bean.AuthReq;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;

/**
 * Observable for prevue order authentication
 */
class PrevueAuthObservable implements io.reactivex.ObservableOnSubscribe<String> {

    final PrevueItemClickListener holder;
    final PrevueBean bean;

    PrevueAuthObservable(PrevueItemClickListener holder, PrevueBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<String> emitter) throws Exception {
        // Perform authentication for prevue order
        SDKAuthMgr sdkAuthMgr = new SDKAuthMgr();
        AuthReq pAuthReq = new AuthReq(
            bean.getColumncode(),
            bean.getChannelcode(),
            String.valueOf(18)
        );
        // Authorization is checked against the program's begin time, not the time of the request.
        pAuthReq.setPlaytime(bean.getBegintime());
        // A new SDKAuthMgr and listener are created for each subscription, so concurrent
        // subscriptions do not share callbacks.
        sdkAuthMgr.doAuth(pAuthReq, new PrevueAuthListener(this, emitter));
    }
}
