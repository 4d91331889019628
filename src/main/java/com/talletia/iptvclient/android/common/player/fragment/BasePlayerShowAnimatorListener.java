/*
 * Animator listener that holds a BasePlayerFragment and overrides nothing, leaving each animation
 * callback empty.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.animation.AnimatorListenerAdapter;

class BasePlayerShowAnimatorListener extends AnimatorListenerAdapter {
    final  BasePlayerFragment player;

    BasePlayerShowAnimatorListener(BasePlayerFragment player) {
        this.player = player;
    }

}
