/*
 * On click, posts a play command on the default EventBus, hides the keyboard, posts a multi-screen
 * switch event with value "2" when fromMultiScreen is set, and closes the fragment.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.multi.MultiSwitchEvent;
import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;

import org.greenrobot.eventbus.EventBus;

class PlayClickListener implements View.OnClickListener {
    final LoginFragment loginFragment;

    PlayClickListener(LoginFragment fragment) {

        loginFragment = fragment;
    }

    public void onClick(View view) {
        // The play event is posted whether or not fromMultiScreen is set.
        EventBus.getDefault().post(
                new PlayerControlEvent("play"));
        loginFragment.hideSoftInput();
        if (loginFragment.fromMultiScreen) {
            MultiSwitchEvent liveSelectEvent = new MultiSwitchEvent(
                    "2");
            EventBus.getDefault().post(liveSelectEvent);
        }
        loginFragment.closeFragment();
    }
}
