/*
 * Handles confirmation of a mandatory-update dialog, using the static download URL shared on
 * AppInitializer to choose how the update is fetched. A URL containing ".apk" goes to
 * UpdateService with the forced flag "true", and any other URL is opened through an ACTION_VIEW
 * activity. Cancel does nothing.
 */
package com.talletia.iptvclient.android.common.function.session;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talletia.iptvclient.android.common.update.UpdateDialog;
import com.talletia.iptvclient.android.common.update.UpdateService;

class ForceUpdateListener implements UpdateDialog.Callback {

    final AppInitializer updater;
    final Context context;

    ForceUpdateListener(AppInitializer updater, Context context) {
        this.updater = updater;
        this.context = context;
    }

    @Override
    public void onConfirm() {
        if (AppInitializer.downloadUrl.contains(".apk")) {
            Intent serviceIntent = new Intent(updater.context, UpdateService.class);
            // Stopping first ends any download already running, so the service starts again with
            // these extras.
            updater.context.stopService(serviceIntent);
            serviceIntent.putExtra("apkUrl",
                    com.talletia.iptvclient.android.common.function.session.AppInitializer.downloadUrl);
            serviceIntent.putExtra("Force", "true");
            updater.context.startService(serviceIntent);
        } else {
            // Non-APK URLs, such as a web page, go to whichever app resolves ACTION_VIEW.
            Intent viewIntent = new Intent();
            viewIntent.setAction("android.intent.action.VIEW");

            viewIntent.setData(Uri.parse(com.talletia.iptvclient.android.common.function.session.AppInitializer.downloadUrl));
            context.startActivity(viewIntent);
        }
    }

    @Override
    public void onCancel() {}
}
