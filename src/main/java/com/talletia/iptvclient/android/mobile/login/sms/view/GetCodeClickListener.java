/*
 * Click handler for the get-code button that passes the tap straight to the fragment's
 * requestVerifyCode, the same call the resend listener makes.
 */
package com.talletia.iptvclient.android.mobile.login.sms.view;

import android.view.View;

class GetCodeClickListener
    implements android.view.View.OnClickListener
{
    final LoginSMSFragment fragment;

    GetCodeClickListener(LoginSMSFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.requestVerifyCode();
    }
}
