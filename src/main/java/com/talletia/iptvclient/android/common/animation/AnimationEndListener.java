/*
 * Callback contract for being told that an animation has finished playing.
 */
package com.talletia.iptvclient.android.common.animation;

public interface AnimationEndListener {
    public void  onAnimationEnd();
}
