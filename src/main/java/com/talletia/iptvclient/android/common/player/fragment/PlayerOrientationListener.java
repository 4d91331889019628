/*
 * Turns the device's physical rotation into screen orientation changes for the player. A reading
 * is dropped when system auto-rotate is off, the angle is unknown, or the angle moved too little.
 * Otherwise the fragment's orientation state is updated. When the player is shown and rotation is
 * neither locked nor blocked, the player is switched to landscape or full screen is left.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.player.activity.VOPlayerActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;

class PlayerOrientationListener extends OrientationEventListener {
    final PlayerFragment fragment;

    /**
     * Creates a {@link OrientationEventListener} listening for changes in
     * physical orientation.
     */
    PlayerOrientationListener(PlayerFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // If the auto-rotate setting is missing, status stays at 1 and auto-rotate is treated as
        // on.
        int status = 1;
        try {
            status = Settings.System.getInt(fragment.activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        if (status == 0) {
            //未打开自动旋转功能
            return;
        }
        if (orientation == -1) {
            //无法确定角度
            return;
        }
        // Changes under 15 degrees are ignored, and the over-345 test covers the wrap at 0/360.
        // With a last angle of 5 and a new one of 358, the difference is 353, so the reading is
        // ignored; 90 to 100 is ignored as well.
        if (Math.abs(fragment.lastOrientation - orientation) < 15 || Math.abs(fragment.lastOrientation - orientation) > 345) {
            return;
        }
        // The angle is recorded before the checks below, so it updates even when no rotation is
        // applied.
        fragment.lastOrientation = orientation;

        fragment.screenOrientation = fragment.toScreenOrientation(orientation);

        if (!fragment.sensorLocked && !fragment.orientationBlocked && fragment.playerShown && !(fragment.activity instanceof VOPlayerActivity)
                && (!(fragment.activity instanceof MainActivity) || ((MainActivity) fragment.activity).isPlayerVisible())) {
            // Portrait-only mode or cpMode forces portrait whatever the angle.
            if (fragment.portraitOnly || fragment.cpMode) {
                fragment.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                // Values 0 and 8 match ActivityInfo's landscape and reverse-landscape constants,
                // and 1 matches portrait. On a tablet, the change is applied only when it differs
                // from lastPadOrientation.
                if (fragment.screenOrientation == 8 || fragment.screenOrientation == 0) {
                    if (BaseApp.isTablet(fragment.activity)) {
                        if (fragment.playerShown && fragment.lastPadOrientation != fragment.screenOrientation) {
                            fragment.setScreenOrientation(fragment.screenOrientation);
                            fragment.lastPadOrientation = fragment.screenOrientation;
                        }
                    } else {
                        fragment.setScreenOrientation(fragment.screenOrientation);
                    }
                } else if (fragment.screenOrientation == 1) {
                    if (fragment.fullScreen) {
                        if (BaseApp.isTablet(fragment.activity)) {
                            LogEx.d("PlayerFragment", "is pad, orientation is portrait");
                        } else {
                            fragment.exitFullScreen();
                        }
                    }
                }
            }
        }
    }
}
