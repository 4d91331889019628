package com.talletia.iptvclient.android.common.player.fragment;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talletia.iptvclient.android.common.util.AdvertisementManager;
import com.video.androidsdk.log.LogEx;

/**
 * Accelerometer of the player page: a shake of the phone while a video shows asks the advert
 * system for the advert of that video (AdvertisementManager.onAdTriggered, "code,playtype").
 */
class ShakeAdListener implements SensorEventListener {
    /** A shake: the acceleration well over the pull of gravity (in g). */
    private static final double SHAKE_FORCE = 2.5;
    /** One advert a shake: the jolts of the same shake within this time are not counted again. */
    private static final long QUIET_MS = 3000;

    final PlayerFragment fragment;
    private long lastShake = -QUIET_MS;

    ShakeAdListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        double x = event.values[0] / SensorManager.GRAVITY_EARTH;
        double y = event.values[1] / SensorManager.GRAVITY_EARTH;
        double z = event.values[2] / SensorManager.GRAVITY_EARTH;
        long now = SystemClock.elapsedRealtime();
        if (Math.sqrt(x * x + y * y + z * z) < SHAKE_FORCE || now - lastShake < QUIET_MS) {
            return;
        }
        lastShake = now;
        if (TextUtils.isEmpty(fragment.contentCode) || fragment.getView() == null || !fragment.getView().isShown()) {
            return;
        }
        LogEx.d("PlayerFragment", "shake on " + fragment.contentCode);
        new AdvertisementManager(fragment.activity).onAdTriggered(fragment.activity, fragment.contentCode + "," + fragment.playType);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
