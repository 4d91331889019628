/*
 * Declares the pieces of SMS-code login: an SmsApi that sends the send-code and login requests and
 * reports each outcome through an SmsCallback, a presenter that starts those requests, and a view
 * that receives login data and messages.
 */
package com.talletia.iptvclient.android.mobile.login.sms;

public interface SmsContract
{
    interface SmsApi
    {
        void sendCode(String phoneNumber, SmsCallback callback);

        void login(String phoneNumber, String identifyingCode, SmsCallback callback);
    }

    interface SmsView<T>
    {
        void onLoginSuccess(T data);

        void showToast(String message);

        void showError(String message);

        void showNotice(String message);
    }

    interface SmsPresenter
    {
        void sendCode(String phoneNumber);

        void login(String phoneNumber, String identifyingCode);
    }

    interface SmsCallback<T>
    {
        void onSuccessText(String result);

        void onSuccess(T data);

        void onFailure(String errorMessage);

        void onError(String result);
    }

}
