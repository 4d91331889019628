/*
 * Handles an optional-update dialog. Confirm fetches the update from the static AppInitializer
 * URL: an ".apk" URL goes to UpdateService with the forced flag "false", and any other URL goes to
 * an ACTION_VIEW activity. Cancel resets the initializer's updateState to 0.
 */
package com.talletia.iptvclient.android.common.function.session;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talletia.iptvclient.android.common.update.UpdateDialog;
import com.talletia.iptvclient.android.common.update.UpdateService;

class OptionalUpdateListener implements UpdateDialog.Callback {

    final AppInitializer updater;
    final Context context;

    OptionalUpdateListener(AppInitializer updater, Context context) {
        this.updater = updater;
        this.context = context;
    }

    @Override
    public void onConfirm() {
        Intent serviceIntent = new Intent(updater.context, UpdateService.class);
        // The service is stopped before the URL check, so a running download ends even when the
        // URL is not an APK and the view path is taken.
        updater.context.stopService(serviceIntent);
        serviceIntent.putExtra("apkUrl",
                com.talletia.iptvclient.android.common.function.session.AppInitializer.downloadUrl);
        serviceIntent.putExtra("Force", "false");

        if(com.talletia.iptvclient.android.common.function.session.AppInitializer.downloadUrl.contains(".apk")) {
            updater.context.startService(serviceIntent);
        } else {
            Intent viewIntent = new Intent();
            viewIntent.setAction("android.intent.action.VIEW");

            viewIntent.setData(Uri.parse(com.talletia.iptvclient.android.common.function.session.AppInitializer.downloadUrl));
            context.startActivity(viewIntent);
        }

    }

    @Override
    public void onCancel() {
        updater.updateState = 0;
    }
}
