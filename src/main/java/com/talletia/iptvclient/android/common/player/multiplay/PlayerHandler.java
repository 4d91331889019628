/*
 * Message loop for the multi-play controller: message 2 refreshes progress and reposts itself, and
 * message 3 cancels that loop. Message 4 sets the play/pause icon from playState before updating
 * the controls.
 */
package com.talletia.iptvclient.android.common.player.multiplay;

import skin.loader.base.core.manager.ThemeManager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;

class PlayerHandler extends Handler {
    final MultiPlayRemoteController controller;

    PlayerHandler(MultiPlayRemoteController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 2:
            this.controller.updateProgress();
            // Reposting every 2000 ms keeps the refresh running until message 3 removes the
            // pending tick.
            this.controller.handler.sendEmptyMessageDelayed(2, 2000L);
            break;

        case 3:
            if (this.controller.handler.hasMessages(2)) {
                this.controller.handler.removeMessages(2);
            }
            break;

        case 4:
            if (!TextUtils.isEmpty(this.controller.playState)) {
                // "PLAYGING" shows the play icon; any other non-empty state shows the pause icon,
                // and an empty state changes neither.
                if ("PLAYGING".equals(this.controller.playState)) {
                    if (this.controller.context != null) {
                        // context must be a SupportActivity, since the theme registration below
                        // casts it.
                        this.controller.playPauseButton.setImageDrawable(ThemeManager
                                .getInstance().getDrawable(R.drawable.remote_btn_play));
                        ((SupportActivity)this.controller.context).registerThemeAttr(this.controller.playPauseButton, "src",
                                R.drawable.remote_btn_play);
                    }

                } else if (this.controller.context != null) {
                    this.controller.playPauseButton.setImageDrawable(ThemeManager.getInstance()
                            .getDrawable(R.drawable.remote_btn_pause));
                    ((SupportActivity)this.controller.context).registerThemeAttr(this.controller.playPauseButton, "src",
                            R.drawable.remote_btn_pause);
                }
            }

            // Runs for every message 4, whether or not the icon changed.
            this.controller.updateControls();
            break;

        default:
            break;
        }
    }
}
