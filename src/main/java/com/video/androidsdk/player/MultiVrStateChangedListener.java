/*
 * Switches the active player of a MultiVrPlayer when the renderer reports state 1 or 2: 1 steps
 * back to the previous player id and 2 forward to the next. Each switch then re-applies the scale,
 * the video window and touch handling for the new player.
 */
package com.video.androidsdk.player;

import android.graphics.Rect;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.render.IRender;

class MultiVrStateChangedListener implements IRender.OnStateChangedListener {
    final MultiVrPlayer player;

    MultiVrStateChangedListener(MultiVrPlayer player) {
        this.player = player;
    }

    @Override
    public void onStateChanged(int what) {
        switch (what) {
            case 1:
                LogEx.d("MultiVrPlayer","miCurPlayerId  "+player.currentPlayerId);
                // Stepping stops at the ends instead of wrapping. With getCount() 3, id 0 ignores
                // 1 and id 2 ignores 2; all other codes are ignored.
                if (player.currentPlayerId > 0) {
                    player.currentPlayerId--;
                    LogEx.d("MultiVrPlayer","miCurPlayerId  "+player.currentPlayerId);
                    player.setPlayerId(player.currentPlayerId);
                    player.getCurrentScale();
                    Rect window = player.getVideoWindow();
                    // The window is read and set again after the id changes, so it is applied with
                    // the newly selected player.
                    player.setVideoWindow(window);
                    player.activeTouch();
                }
                break;
            case 2:
                LogEx.d("MultiVrPlayer","miCurPlayerId  "+player.currentPlayerId);
                if (player.currentPlayerId < player.getCount() - 1) {
                    player.currentPlayerId++;
                    LogEx.d("MultiVrPlayer","miCurPlayerId  "+player.currentPlayerId);
                    player.setPlayerId(player.currentPlayerId);
                    player.getCurrentScale();
                    Rect window = player.getVideoWindow();
                    player.setVideoWindow(window);
                    player.activeTouch();
                }
                break;
        }
    }
}
