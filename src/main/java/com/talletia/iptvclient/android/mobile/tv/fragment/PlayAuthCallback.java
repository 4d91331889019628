/*
 * Turns the three SDKAuthMgr outcomes of a live-channel PPV auth into one String on the Rx
 * emitter. It emits "0" on success, "-1" when products did not pass, and the SDK's own return code
 * on any other failure. onComplete is never called, so the stream stays open after that single
 * value.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.auth.SDKAuthMgr;
import com.video.androidsdk.service.bean.AuthSuccRspInfo;
import com.video.androidsdk.service.bean.Product;

import java.util.List;

/**
 * 授权
 *
 */

class PlayAuthCallback implements SDKAuthMgr.OnDoAuthReturnListener {
    /**
     * 节点
     */
    final PlayAuthOnSubscribe outer;

    /**
     * 发射器
     */
    final io.reactivex.ObservableEmitter e;

    /**
     * 构造函数
     */
    PlayAuthCallback(PlayAuthOnSubscribe outer, io.reactivex.ObservableEmitter e) {
        this.outer = outer;
        this.e = e;
    }

    @Override
    public void onDoAuthSuccReturn(AuthSuccRspInfo authSuccRspInfo) {
        e.onNext("0");
        LogEx.i(outer.fragment.logTag, "ppv auth success");
    }

    @Override
    public void onDoAuthNotPassProductListReturn(String returnCode, String returnMsg, List<Product> failProductList) {
        e.onNext("-1");
        LogEx.i(outer.fragment.logTag, "ppv auth fail");
    }

    @Override
    public void onDoAuthOtherFailReturn(String returnCode, String returnMsg) {
        e.onNext(returnCode);
        LogEx.i(outer.fragment.logTag, "ppv auth error");
    }
}
