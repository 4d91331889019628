/*
 * Ends the SMS login by posting a PlayerControlEvent carrying "play" on the default EventBus and
 * then closing the login activity through the fragment. The event is always posted before the
 * finish call.
 */
package com.talletia.iptvclient.android.mobile.login.sms.view;

import org.greenrobot.eventbus.EventBus;

import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;

class PostPlayEventRunnable
    implements Runnable
{
    final LoginSMSFragment fragment;

    PostPlayEventRunnable(LoginSMSFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        EventBus.getDefault().post(new PlayerControlEvent("play"));
        fragment.finishLoginActivity();
    }
}
