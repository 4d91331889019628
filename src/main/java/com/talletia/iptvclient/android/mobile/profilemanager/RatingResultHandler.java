/*
 * Applies a successful rating change on the handler's thread. It shows a toast, posts a
 * "ratingdetail" event, saves the block title, leaves the screen, and for role "0" saves the
 * parent level.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.AdInfo;

import org.greenrobot.eventbus.EventBus;

class RatingResultHandler extends Handler
{
    final ProfileManagerRatingFragmentSecond fragment;

    RatingResultHandler(ProfileManagerRatingFragmentSecond fragment)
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
            // The event carries selectedText as its title, limitLevel as its subtitle and
            // blockValue in its image URL field.
            AdInfo event = new AdInfo("ratingdetail", this.fragment.selectedText.toString());
            event.setSubtitle(this.fragment.limitLevel);
            event.setImageUrl(this.fragment.blockValue);
            EventBus.getDefault().post(event);

            this.fragment.helper.setBlockTitle(this.fragment.blockValue);
            // Leaves the screen before the parent level is saved. The fragment's fields are still
            // read afterwards.
            this.fragment.goBack();

            // Only role id "0" writes limitLevel as the parent level.
            if (this.fragment.profileRoleId.equals("0"))
            {
                this.fragment.helper.setParentLevel(this.fragment.limitLevel);
            }
        }
    }
}
