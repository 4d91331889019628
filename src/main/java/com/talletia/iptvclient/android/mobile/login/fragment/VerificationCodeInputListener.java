/*
 * Listens to the verification code view. Each change copies the current code into the fragment's
 * account field, and a code of exactly six characters calls registerUser; clearing is ignored.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import com.talletia.iptvclient.android.mobile.login.customview.VerificationCodeView;

class VerificationCodeInputListener implements VerificationCodeView.VerificationCodeListener {
    final RegisterVerificationFragment owner;

    VerificationCodeInputListener(RegisterVerificationFragment activity) {
        this.owner = activity;
    }

    @Override
    public void onCodeChanged() {
        // For example, at five characters nothing happens, the sixth character triggers
        // registration, and any later change that still leaves six characters triggers it again.
        this.owner.account = this.owner.codeView.getCode();
        // 输满6位验证码后自动注册
        if (this.owner.account.length() == 6)
            this.owner.registerUser();
    }

    @Override
    public void onCodeCleared() {
    }
}
