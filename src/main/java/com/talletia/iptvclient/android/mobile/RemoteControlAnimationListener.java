/*
 * When an animation ends, posts a FragmentOpenEvent carrying a new RemoteControlFragment on the
 * default EventBus. Opening the page is left to whichever subscriber handles that event. The start
 * and repeat callbacks do nothing.
 */
package com.talletia.iptvclient.android.mobile;

import android.view.animation.Animation;

import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.mobile.remote.fragment.RemoteControlFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 遥控动画监听器
 */
class RemoteControlAnimationListener implements Animation.AnimationListener {
    private final MainFragment fragment;

    RemoteControlAnimationListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        FragmentOpenEvent event = new FragmentOpenEvent();
        event.setFragment(new RemoteControlFragment());
        EventBus.getDefault().post(event);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
