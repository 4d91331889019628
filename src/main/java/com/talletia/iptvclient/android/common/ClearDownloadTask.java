/*
 * Runs the splash screen's background start-up work, then on the first run only deletes the IPTV
 * folder under external storage, using a flag in a private preferences file to remember that the
 * deletion is done.
 */
package com.talletia.iptvclient.android.common;

import android.content.SharedPreferences;
import android.os.Environment;

import com.bestv.tracker.ak;
import com.talletia.iptvclient.android.common.util.FileUtils;

import java.io.File;

class ClearDownloadTask implements Runnable {

    final Splashscreen splashscreen;

    ClearDownloadTask(Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.splashscreen.initInBackground();
        ak.a(this.splashscreen.getApplicationContext());
        SharedPreferences sharedPreferences = this.splashscreen.getSharedPreferences("need_clear_download_file", 0);
        // Downloaded files are removed only once, on the first start
        if (sharedPreferences.getBoolean("need_clear", true)) {
            // The flag is written before the delete, so a failed or partial delete is not retried
            // on a later start.
            sharedPreferences.edit().putBoolean("need_clear", false).apply();
            FileUtils.deleteRecursive(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/IPTV/"));
        }
    }
}
