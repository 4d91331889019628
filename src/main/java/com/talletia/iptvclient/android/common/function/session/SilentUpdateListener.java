/*
 * Update dialog callback. Confirm restarts UpdateService with the static AppInitializer URL and
 * the forced flag "false", with no ".apk" check. Cancel resets the initializer's updateState to 0.
 */
package com.talletia.iptvclient.android.common.function.session;

import android.content.Intent;

import com.talletia.iptvclient.android.common.update.UpdateDialog;
import com.talletia.iptvclient.android.common.update.UpdateService;

class SilentUpdateListener implements UpdateDialog.Callback {

    final AppInitializer updater;

    SilentUpdateListener(AppInitializer updater) {
        this.updater = updater;
    }

    @Override
    public void onConfirm() {
        Intent serviceIntent = new Intent(updater.context, UpdateService.class);
        // Stopping first ends a download already in progress before the new intent's extras take
        // effect.
        updater.context.stopService(serviceIntent);
        serviceIntent.putExtra("apkUrl", com.talletia.iptvclient.android.common.function.session.AppInitializer.downloadUrl);
        serviceIntent.putExtra("Force", "false");
        updater.context.startService(serviceIntent);
    }

    @Override
    public void onCancel() {
        updater.updateState = 0;
    }
}
