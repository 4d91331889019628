/*
 * Maps the SDK's authorization callbacks for PpvAuthSubscriber2's program-level request onto the
 * emitter. Success emits "0", a failed product check emits "-1", and any other failure emits the
 * SDK's own error code. No path calls onComplete.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.auth.SDKAuthMgr;
import com.video.androidsdk.service.bean.AuthSuccRspInfo;
import com.video.androidsdk.service.bean.Product;

import java.util.List;

import io.reactivex.ObservableEmitter;

class PpvAuthListener2 implements SDKAuthMgr.OnDoAuthReturnListener {
    final PpvAuthSubscriber2 outer;
    /**
     * The emitter belongs to PpvAuthSubscriber2's subscribe call; outer is used only for the
     * fragment's log tag.
     */
    final ObservableEmitter emitter;

    PpvAuthListener2(PpvAuthSubscriber2 ppvAuthSubscriber2, ObservableEmitter emitter) {
        this.outer = ppvAuthSubscriber2;
        this.emitter = emitter;
    }

    @Override
    public void onDoAuthSuccReturn(AuthSuccRspInfo authSuccRspInfo) {
        this.emitter.onNext("0");
        LogEx.i(this.outer.fragment.tag, "ppv auth success");
    }

    @Override
    public void onDoAuthNotPassProductListReturn(String errorCode, String errorMsg, List<Product> productList) {
        // Only the fixed "-1" is emitted here; the error code, message and product list are not
        // passed on.
        this.emitter.onNext("-1");
        LogEx.i(this.outer.fragment.tag, "ppv auth fail");
    }

    @Override
    public void onDoAuthOtherFailReturn(String errorCode, String errorMsg) {
        this.emitter.onNext(errorCode);
        LogEx.i(this.outer.fragment.tag, "ppv auth error");
    }
}
