/*
 * Connects the view to the API: each request passes this object as the SmsCallback, so replies
 * come back here and are passed on to the view.
 */
package com.talletia.iptvclient.android.mobile.login.sms.presenter;

import com.talletia.iptvclient.android.mobile.login.sms.SmsContract;

public class SmsPresenterImpl implements SmsContract.SmsCallback, SmsContract.SmsPresenter {

    SmsContract.SmsView view;
    SmsContract.SmsApi api;

    public SmsPresenterImpl(SmsContract.SmsView view, SmsContract.SmsApi api) {
        this.view = view;
        this.api = api;
    }

    @Override
    public void onSuccessText(String result) {
        // The mapping is fixed: onSuccessText goes to showError, onError to showNotice, onSuccess
        // to onLoginSuccess and onFailure to showToast.
        view.showError(result);
    }

    @Override
    public void onError(String errorMessage) {
        view.showNotice(errorMessage);
    }

    @Override
    public void onSuccess(Object data) {
        view.onLoginSuccess(data);
    }

    @Override
    public void onFailure(String errorMessage) {
        view.showToast(errorMessage);
    }

    @Override
    public void sendCode(String phoneNumber) {
        api.sendCode(phoneNumber, this);
    }

    @Override
    public void login(String phoneNumber, String identifyingCode) {
        api.login(phoneNumber, identifyingCode, this);
    }
}
