/*
 * Runs after the activity's post-resume. It marks isPostResumed, adds a PlayerFragment to the
 * player container if none exists yet, then attaches it to FeatureConfig. While FeatureConfig is
 * not initialized, it reposts itself on the handler every 500 ms. Later runs find the fragment
 * non-null, so it is created and added only once.
 */
package com.talletia.iptvclient.android.mobile;

import android.os.Handler;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.FeatureConfig;
import com.talletia.iptvclient.android.common.player.fragment.PlayerFragment;

/**
 * 播放器PostResume后的Runnable
 */
class PlayerPostResumeRunnable implements Runnable {
    private final MainActivity activity;
    private final Handler handler;

    PlayerPostResumeRunnable(MainActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        activity.isPostResumed = true;
        if (activity.playerFragment == null) {
            activity.playerFragment = new PlayerFragment();
            // commitAllowingStateLoss lets the add go through even if the activity's state has
            // already been saved.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(activity.playerContainer.getId(), activity.playerFragment, "CommonPlayerFragment")
                    .commitAllowingStateLoss();
        }
        if (FeatureConfig.getInstance().isInitialized()) {
            FeatureConfig.getInstance().attachPlayerFragment(activity.playerFragment);
            LogEx.d("MainActivity", "onPostResume() in");
        } else {
            handler.postDelayed(this, 500);
        }

        LogEx.d("MainActivity", "onPostResume() out");
    }
}
