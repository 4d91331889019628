/*
 * Applies a successful theme change on the handler's thread. It shows a toast, posts a "theme"
 * event and pops the fragment.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.AdInfo;

import org.greenrobot.eventbus.EventBus;

class ThemeResultHandler extends Handler
{
    final ProfileManagerThemeFragment fragment;

    ThemeResultHandler(ProfileManagerThemeFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);

        if (message.what == 1)
        {
            Toast.makeText(this.fragment.activity, R.string.profile_pcb_modifysuccess, 0).show();
            // The title is the static savedTheme, "0" or "1", and the subtitle is pendingThemeId,
            // "Default" or "White", as set by the last theme click.
            AdInfo event = new AdInfo("theme", ProfileManagerThemeFragment.savedTheme);
            event.setSubtitle(this.fragment.pendingThemeId);
            EventBus.getDefault().post(event);
            // Popping comes after the post, so the event is sent before the screen is removed.
            this.fragment.pop();
        }
    }
}
