/*
 * Handles the play control click: it reports user activity and stops the periodic progress
 * refresh. It then either shows the host overlay (play type "2") or hides progress and toggles
 * playback.
 */
package com.talletia.iptvclient.android.common.player.multiplay;

import android.text.TextUtils;
import android.view.View;

import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

/**
 * 播放控制按钮的点击监听。
 */
class PlayToggleClickListener implements View.OnClickListener {
    final MultiPlayRemoteController controller;

    PlayToggleClickListener(MultiPlayRemoteController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        this.controller.hostFragment.onUserAction();
        // 停止定时刷新进度
        this.controller.handler.sendEmptyMessage(3);
        // playType must not be null here, or equals throws.
        if(this.controller.playType.equals("2")){
        	this.controller.hostFragment.showOverlay(-1L,"");
        }else{
    		this.controller.overlayShown = false;
            this.controller.playerView.hideProgress();
            if (!TextUtils.equals("", "") && !"".equals(UiFrameConfig.getValue("BSTV_CP_Code"))) {
                this.controller.togglePlayByController();
            } else {
                // Local toggle, followed by a button refresh so the icon matches the new state.
                this.controller.togglePlay();
                this.controller.updatePlayButton();
            }
      }
     }
    }
