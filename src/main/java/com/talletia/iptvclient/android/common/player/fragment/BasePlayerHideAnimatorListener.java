/*
 * Animator listener that keeps a BasePlayerFragment but overrides no callbacks, so every animation
 * event does nothing.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.animation.AnimatorListenerAdapter;

class BasePlayerHideAnimatorListener extends AnimatorListenerAdapter {
    final  BasePlayerFragment player;

    BasePlayerHideAnimatorListener(BasePlayerFragment player) {
        this.player = player;
    }

}
