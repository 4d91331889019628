/*
 * Dismisses the loading indicator and, unless skipClose is set, closes the fragment, first posting
 * a switch event with value "2" when fromMultiScreen is set.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import com.talletia.iptvclient.android.common.eventbus.multi.MultiSwitchEvent;

import org.greenrobot.eventbus.EventBus;

class PostLoginRunnable implements Runnable {
    final LoginFragment loginFragment;

    PostLoginRunnable(LoginFragment fragment) {

        loginFragment = fragment;
    }

    public void run() {
        loginFragment.dismissLoading();
        // With skipClose set, only the loading indicator goes away and the fragment stays open.
        if (!loginFragment.skipClose) {
            if (loginFragment.fromMultiScreen) {
                MultiSwitchEvent liveSelectEvent = new MultiSwitchEvent(
                        "2");
                EventBus.getDefault().post(liveSelectEvent);
            }
            loginFragment.closeFragment();
        }
    }
}
