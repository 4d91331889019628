package com.talletia.iptvclient.android.mobile.login.sms.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The send-code button is offered only for an 11-digit phone number, and not while a countdown runs.
 */
class PhoneTextWatcher implements TextWatcher
{
    final LoginSMSFragment fragment;

    PhoneTextWatcher(LoginSMSFragment smsFragment)
    {
        fragment = smsFragment;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        if (fragment.state instanceof LoginSMSFragment.SendingState)
        {
            return;
        }
        fragment.sendCodeButton.setEnabled(editable.toString().matches("\\d{11}"));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
