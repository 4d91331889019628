/*
 * Maps the SDKAuthMgr result of a PPV program auth started by PpvAuthOnSubscribe onto its Rx
 * emitter. It emits "0" for success, "-1" when the product list did not pass, or the SDK return
 * code for other failures. Each path emits one value and logs under the fragment's tag; onComplete
 * is not called.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.auth.SDKAuthMgr;
import com.video.androidsdk.service.bean.AuthSuccRspInfo;
import com.video.androidsdk.service.bean.Product;

import java.util.List;

/**
 * 认证
 *
 */

class PpvAuthCallback implements SDKAuthMgr.OnDoAuthReturnListener {
    /**
     * 外部订阅对象
     */
    final PpvAuthOnSubscribe outer;

    /**
     * 发射器
     */
    final io.reactivex.ObservableEmitter e;

    /**
     * 构造函数
     */
    PpvAuthCallback(PpvAuthOnSubscribe outer, io.reactivex.ObservableEmitter e) {
        this.outer = outer;
        this.e = e;
    }

    @Override
    public void onDoAuthSuccReturn(AuthSuccRspInfo arg0) {
        e.onNext("0");
        LogEx.i(outer.fragment.logTag, "ppv auth success");
    }

    @Override
    public void onDoAuthNotPassProductListReturn(String arg0, String arg1,
                                                 List<Product> arg2) {
        e.onNext("-1");
        LogEx.i(outer.fragment.logTag, "ppv auth fail");
    }

    @Override
    public void onDoAuthOtherFailReturn(String arg0, String arg1) {
        e.onNext(arg0);
        LogEx.i(outer.fragment.logTag, "ppv auth error");
    }
}
