/*
 * Lets the user drag the main fragment's floating button and pull it upward to open the home menu.
 * On down it records the pointer and the button's start position. Each move shifts the button by
 * the pointer delta, clamped inside the container, and scales it as it rises. On up it opens the
 * menu if the unclamped drag position reached menuTriggerY and snaps the button back. It sets
 * hasMoved when vertical travel exceeded 60 pixels, which tells the click listener to ignore the
 * gesture.
 */
package com.talletia.iptvclient.android.mobile;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.talletia.iptvclient.android.mobile.home.cast.HomeMenuHelper;

/**
 * 主Fragment触摸监听器
 */
class MainFragmentTouchListener implements View.OnTouchListener {
    private final MainFragment fragment;

    MainFragmentTouchListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // These start values are reused on up: startX and startY are where the button returns
            // to, and downRawY measures total vertical travel.
            case MotionEvent.ACTION_DOWN: {
                fragment.lastRawX = event.getRawX();
                fragment.lastRawY = event.getRawY();
                fragment.startX = fragment.floatingButton.getX();
                fragment.startY = fragment.floatingButton.getY();
                fragment.downRawY = event.getRawY();
                fragment.dragY = (int) fragment.startY;
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                float endX = event.getRawX();
                float endY = event.getRawY();
                // The delta is taken from the previous event, not from the down point, so each
                // move shifts the button incrementally.
                float distanceX = fragment.lastRawX - endX;
                float distanceY = fragment.lastRawY - endY;

                float targetX = fragment.floatingButton.getX() - distanceX;
                float targetY = fragment.floatingButton.getY() - distanceY;

                // dragY keeps the unclamped target, so it can go below zero when dragged past the
                // top. It starts at the button's position on down, so a plain tap keeps that value.
                fragment.dragY = (int) targetY;
                // X is kept between 0 and container width minus button width, so the button never
                // leaves the container horizontally.
                if (targetX < 0) {
                    targetX = 0;
                } else if (targetX > fragment.containerLayout.getWidth() - fragment.floatingButton.getWidth()) {
                    targetX = fragment.containerLayout.getWidth() - fragment.floatingButton.getWidth();
                }

                if (targetY < 0) {
                    targetY = 0;
                } else if (targetY > (fragment.containerLayout.getHeight() - fragment.floatingButton.getHeight())) {
                    targetY = fragment.containerLayout.getHeight() - fragment.floatingButton.getHeight();
                }
                // Uses the clamped Y. For example, with startY 800 and targetY 300 the scale is 1
                // + 500 / 1000 = 1.5, and dragging down to 900 gives 0.9.
                fragment.dragScale = (float) 1 + (fragment.startY - targetY) / 1000;

                ObjectAnimator.ofFloat(fragment.floatingButton, "x", fragment.floatingButton.getX(), targetX);
                ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(fragment.floatingButton, "y", fragment.floatingButton.getY(), targetY);
                // Scale animates from 0 to dragScale, but the set runs with zero duration, so each
                // move effectively jumps to the end values.
                ObjectAnimator animatorScalex = ObjectAnimator.ofFloat(fragment.floatingButton, "scaleX", 0, fragment.dragScale);
                ObjectAnimator animatorScaley = ObjectAnimator.ofFloat(fragment.floatingButton, "scaleY", 0, fragment.dragScale);
                AnimatorSet set = new AnimatorSet();
                // 两个动画同时执行
                set.playTogether(animatorTranslateY);
                // The second playTogether adds to the same set, so the Y translation and both
                // scale animators all start together.
                set.playTogether(animatorScalex, animatorScaley);
                set.setDuration(0);
                set.start();
                // Saving the current pointer here is what makes the next move's delta incremental.
                fragment.lastRawX = event.getRawX();
                fragment.lastRawY = event.getRawY();

            }
            break;

            case MotionEvent.ACTION_UP: {
                fragment.upRawY = event.getRawY();

                // Compares dragY, the last unclamped target or the start position for a tap, so a
                // drag past the top edge still reaches the trigger.
                if (fragment.dragY <= (fragment.menuTriggerY)) {
                    HomeMenuHelper.getInstance(fragment.mainActivity).show();
                }

                // Every release snaps the button back to its down position at scale 1, whether or
                // not the menu opened.
                float Targetx = fragment.startX;
                float Targety = fragment.startY;
                ObjectAnimator.ofFloat(fragment.floatingButton, "x", fragment.floatingButton.getX(), Targetx);
                ObjectAnimator TranslateY = ObjectAnimator.ofFloat(fragment.floatingButton, "y", fragment.floatingButton.getY(), Targety);
                ObjectAnimator Scalex = ObjectAnimator.ofFloat(fragment.floatingButton, "scaleX", 0, 1);
                ObjectAnimator Scaley = ObjectAnimator.ofFloat(fragment.floatingButton, "scaleY", 0, 1);

                AnimatorSet set = new AnimatorSet();
                // 两个动画同时执行
                set.playTogether(TranslateY);
                set.playTogether(Scalex, Scaley);
                set.setDuration(0);
                set.start();
                // Only vertical travel between down and up counts, so a purely horizontal drag
                // leaves hasMoved false. Returning true keeps the up from the button's own
                // handler; shorter gestures fall through and may still produce a click.
                if (Math.abs(fragment.downRawY - fragment.upRawY) > 60) {
                    fragment.hasMoved = true;
                    return true;
                } else {
                    fragment.hasMoved = false;
                }
            }
            break;

            default:
                break;


        }
        // Down, move and short up events are also passed to the button's own onTouchEvent, and its
        // result is returned.
        return fragment.floatingButton.onTouchEvent(event);
    }

}
