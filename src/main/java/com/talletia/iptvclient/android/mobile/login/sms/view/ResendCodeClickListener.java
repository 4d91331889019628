/*
 * Click handler for the resend button. Like the get-code listener, it only calls the fragment's
 * requestVerifyCode, so both buttons share one request path.
 */
package com.talletia.iptvclient.android.mobile.login.sms.view;

import android.view.View;

class ResendCodeClickListener
    implements android.view.View.OnClickListener
{
    final LoginSMSFragment fragment;

    ResendCodeClickListener(LoginSMSFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.requestVerifyCode();
    }
}
