/*
 * Applies password-change results on the handler's thread. Message 1 stores the new password
 * through pwdHelper, then shows a success toast and posts a "pwd" event. Message 2 shows a failure
 * toast. Message 3 shows success and posts the event without storing.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.AdInfo;

import org.greenrobot.eventbus.EventBus;

class PasswordResultHandler extends Handler
{
    final ProfileManagerPasswordFragment fragment;

    PasswordResultHandler(ProfileManagerPasswordFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);

        // Message 1 follows a "0" result from PasswordModifyCallback. The local store happens
        // before the toast and the event.
        if (message.what == 1)
        {
            // pendingNew is read now, so it holds whatever the last save click captured.
            this.fragment.pwdHelper.setProfilePassword(this.fragment.pendingNew);
            Toast.makeText(this.fragment.activity, R.string.profile_pcb_modifysuccess, 0).show();
            EventBus.getDefault().post(new AdInfo("pwd", this.fragment.pendingNew));
        }
        else if (message.what == 2)
        {
            Toast.makeText(this.fragment.activity, R.string.profile_pcb_modifyfail, 0).show();
        }
        else if (message.what == 3)
        {
            Toast.makeText(this.fragment.activity, R.string.profile_pcb_modifysuccess, 0).show();
            EventBus.getDefault().post(new AdInfo("pwd", this.fragment.pendingNew));
        }
    }
}
