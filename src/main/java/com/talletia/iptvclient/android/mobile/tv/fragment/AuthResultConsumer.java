/*
 * Receives one value from an RxJava stream, casts it to String and logs it, then stores it on the
 * PageRefreshable owner as authReturnCode.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.log.LogEx;

import io.reactivex.functions.Consumer;

/**
 * 记录结果
 *
 */

class AuthResultConsumer implements Consumer {
    /**
     * 节点
     */
    final PageRefreshable owner;

    /**
     * 构造函数
     */
    AuthResultConsumer(PageRefreshable owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object s) throws Exception {
        // A value that is not a String makes this cast throw ClassCastException, which accept
        // passes on to RxJava.
        String authReturncode = (String) s;
        storeAuthCode(authReturncode);
    }

    /**
     * 保存鉴权返回码
     */
    public void storeAuthCode(String code) throws Exception {
        LogEx.d(PageRefreshable.logTag, "auth_returncode = " + code);
        owner.authReturnCode = code;
    }
}
