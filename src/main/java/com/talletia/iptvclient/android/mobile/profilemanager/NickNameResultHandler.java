/*
 * Turns the nickname callbacks' messages into a success toast and EventBus events that carry the
 * new nickname. It reads fragment.nicknameValue when the message is handled, so the events carry
 * the value last stored by the save click.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.AdInfo;

import org.greenrobot.eventbus.EventBus;

class NickNameResultHandler extends Handler
{
    final ProfileManagerNickNameFragment fragment;

    NickNameResultHandler(ProfileManagerNickNameFragment fragment)
    {
        // The no-argument Handler constructor binds to the looper of the creating thread, which is
        // where handleMessage will run.
        super();
        this.fragment = fragment;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);

        // Message 1 comes from NickNameModifyCallback, sent after the profileNum 2 save path.
        if (message.what == 1)
        {
            Toast.makeText(this.fragment.activity, R.string.profile_pcb_modifysuccess, 0).show();

            // Only role id "0" also gets the extra "nickname3" event, before the "nickname2" event
            // that every message 1 posts.
            if (this.fragment.profileRoleId.equals("0"))
            {
                EventBus.getDefault().post(new AdInfo("nickname3", this.fragment.nicknameValue));
            }

            EventBus.getDefault().post(new AdInfo("nickname2", this.fragment.nicknameValue));
        }
        else if (message.what == 2)
        {
            // Message 2 comes from NickNameModifyRetryCallback, sent after the profileNum 3 save
            // path.
            Toast.makeText(this.fragment.activity, R.string.profile_pcb_modifysuccess, 0).show();
            EventBus.getDefault().post(new AdInfo("nickname", this.fragment.nicknameValue));
        }
    }
}
