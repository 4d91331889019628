/*
 * Submit handler for the SMS login form. If the fragment's phoneNumber is still null, the login
 * stops and a toast is shown. Otherwise the phone and code fields are read again from their edit
 * texts, stored on the fragment and passed to the presenter's login.
 */
package com.talletia.iptvclient.android.mobile.login.sms.view;

import android.view.View;

import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class SubmitClickListener
    implements android.view.View.OnClickListener
{
    final LoginSMSFragment fragment;

    SubmitClickListener(LoginSMSFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if (fragment.phoneNumber == null)
        {
            ToastHelper.getInstance().show("\u8BF7\u53D1\u9001\u9A8C\u8BC1\u7801");
            return;
        } else
        {
            fragment.phoneNumber = fragment.phoneEditText.getText().toString();
            fragment.smsCode = fragment.codeEditText.getText().toString();
            fragment.presenter.login(fragment.phoneNumber, fragment.smsCode);
            return;
        }
    }
}
