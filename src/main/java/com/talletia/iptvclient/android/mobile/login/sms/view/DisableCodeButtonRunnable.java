/*
 * Greys out the SMS login fragment's send-code button: it becomes unclickable, shows the standard
 * get-code label from resources and takes the background_grey colour. Like the other button
 * runnables it changes views, so it must run on the UI thread.
 */
package com.talletia.iptvclient.android.mobile.login.sms.view;

import android.support.v4.content.ContextCompat;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

class DisableCodeButtonRunnable
    implements Runnable
{
    final LoginSMSFragment.IdleState holder;

    DisableCodeButtonRunnable(LoginSMSFragment.IdleState state)
    {
        holder = state;
    }

    @Override
    public void run()
    {
        holder.fragment.sendCodeButton.setClickable(false);
        holder.fragment.sendCodeButton.setText(StringResolver.getString(R.string.login_get_validatecode));
        holder.fragment.sendCodeButton.setTextColor(ContextCompat.getColor(holder.fragment.context, R.color.background_grey));
    }
}
