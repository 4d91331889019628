/*
 * Puts the SMS login fragment's send-code button into its waiting look: the button becomes
 * unclickable, turns grey, and shows a fixed label followed by "(60s)". The fragment is reached
 * through the state object passed in.
 */
package com.talletia.iptvclient.android.mobile.login.sms.view;

import android.support.v4.content.ContextCompat;

import com.ahmobile.android.tvclient.R;

class CountdownRunnable
    implements Runnable
{
    final LoginSMSFragment.SendingState holder;

    CountdownRunnable(LoginSMSFragment.SendingState state)
    {
        holder = state;
    }

    @Override
    public void run()
    {
        holder.fragment.sendCodeButton.setClickable(false);
        holder.fragment.sendCodeButton.setText((new StringBuilder()).append("\u91CD\u65B0\u53D1\u9001").append("(60s)").toString());
        holder.fragment.sendCodeButton.setTextColor(ContextCompat.getColor(holder.fragment.context, R.color.grey));
    }
}
