/*
 * Dispatches toolbar clicks on the multi-play screen by view id: close, rotate, the VOD picker
 * toggle and the mode selector. Clicks with any other id are ignored.
 */
package com.talletia.iptvclient.android.common.player.multiplay.activity;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;
import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayManager;

import org.greenrobot.eventbus.EventBus;

class ToolbarClickListener implements View.OnClickListener {
    final MultiPlayActivity activity;

    ToolbarClickListener(MultiPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.close:
                // Posted before the shared playlist is cleared and the activity finishes;
                // subscribers get a "play" control event with the flag true.
                EventBus.getDefault().post(new PlayerControlEvent("play", true));
                // The playlist belongs to the MultiPlayManager instance, not to this activity, so
                // clearing it leaves it empty for later users too.
                MultiPlayManager.getInstance().getPlayList().clear();
                activity.finish();
                break;
            case R.id.rotate:
                activity.rotateScreen();
                break;
            case R.id.select_vod:
                // Works as a toggle: a visible picker is hidden; otherwise the activity's
                // showVodSelect is called.
                if (activity.vodSelectView.getVisibility() == View.VISIBLE) {
                    activity.vodSelectView.setVisibility(View.GONE);
                } else {
                    activity.showVodSelect();
                }
                break;
            case R.id.select_mode:
                activity.showModeSelect(view);
                break;
        }
    }
}
