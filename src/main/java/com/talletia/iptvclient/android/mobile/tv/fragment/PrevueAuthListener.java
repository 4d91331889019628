/*
 * Turns the SDK's three authorization outcomes for a program into string codes on the emitter from
 * PrevueAuthObservable. Success emits "0", a failed product check emits "-1", and any other
 * failure emits "-2". Each outcome is logged under PageRefreshable's log tag. This class only
 * calls onNext and never completes the emitter.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.auth.SDKAuthMgr;
import com.video.androidsdk.service.bean.AuthSuccRspInfo;
import com.video.androidsdk.service.bean.Product;

import java.util.List;

/**
 * SDK auth listener for prevue order authentication
 */
class PrevueAuthListener implements SDKAuthMgr.OnDoAuthReturnListener {
    final PrevueAuthObservable parent;
    /**
     * Raw-typed, so the emitted values are not type-checked here; PrevueOrderConsumer casts them
     * back to String.
     */
    final io.reactivex.ObservableEmitter emitter;

    PrevueAuthListener(PrevueAuthObservable parent, io.reactivex.ObservableEmitter emitter) {
        this.parent = parent;
        this.emitter = emitter;
    }

    @Override
    public void onDoAuthSuccReturn(AuthSuccRspInfo authSuccRspInfo) {
        // Authentication succeeded
        emitter.onNext("0");
        LogEx.i(PageRefreshable.logTag, "ppv auth success");
    }

    @Override
    public void onDoAuthNotPassProductListReturn(String iErrorCode, String strErrorMsg, List<Product> arrErrorProductList) {
        // Authentication failed
        emitter.onNext("-1");
        // The product list size is appended right after the message with no separator.
        LogEx.i(PageRefreshable.logTag, "ppv auth fail : iErrorCode = " + iErrorCode + "  strErrorMsg = " + strErrorMsg + arrErrorProductList.size());
    }

    @Override
    public void onDoAuthOtherFailReturn(String iErrorCode, String strErrorMsg) {
        // Authentication error
        emitter.onNext("-2");
        LogEx.i(PageRefreshable.logTag, "ppv auth error");
    }
}
