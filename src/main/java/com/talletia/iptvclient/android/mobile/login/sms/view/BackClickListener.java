package com.talletia.iptvclient.android.mobile.login.sms.view;

import android.view.View;

/** The page's back arrow: goes back as the back key does. */
class BackClickListener
    implements android.view.View.OnClickListener
{
    final LoginSMSFragment fragment;

    BackClickListener(LoginSMSFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.activity.onBackPressed();
    }
}
