package com.talletia.iptvclient.android.common;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.launcher.activity.LauncherPageActivity;

import java.util.Timer;

/**
 * The launcher: initialises the SDK (SdkInitListener then runs AppInitializer), runs the one-time
 * download cleanup off the main thread (ClearDownloadTask), and counts down the splash
 * (SplashCountdownTask, skippable). Then the first start shows the intro pages, later starts the
 * main screen. A launching URI's "videoid", "channelcode" and "prevuecode" are handed on.
 */
public class Splashscreen extends SupportActivity {

    static final String TAG = "SplashscreenActivity";
    static final String PREFS = "launcher";
    static final String KEY_FIRST_RUN = "first_run";

    /** Seconds left on the splash. */
    int totalTime = 3;
    private Timer countdownTimer;
    private TextView countdownText;
    private boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_shell);
        this.countdownText = (TextView) findViewById(R.id.tv_splash_countdown);
        findViewById(R.id.llayout_splash_skip).setOnClickListener(new SkipClickListener(this));
        String time = ConfigMgr.readPropertie("Splash_Time");
        if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
            this.totalTime = Integer.parseInt(time);
        }
        showCountdown();
        SDKMgr.init(getApplicationContext(), new SdkInitListener(this));
        new Thread(new ClearDownloadTask(this), "splash-init").start();
        this.countdownTimer = new Timer("splash", true);
        this.countdownTimer.schedule(new SplashCountdownTask(this), 1000L, 1000L);
    }

    /** Background part of the start: the app's settings file is read off the main thread. */
    void initInBackground() {
        ConfigMgr.init(getApplicationContext());
    }

    void showCountdown() {
        this.countdownText.setText(getString(R.string.splash_countdown, Math.max(this.totalTime, 0)));
    }

    /** Called by the countdown on its timer thread, and by the skip button. */
    void onCountdownFinished() {
        runOnUiThread(new LeaveSplashRunnable(this));
    }

    void leave() {
        if (this.leaving || isFinishing()) {
            return;
        }
        this.leaving = true;
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        Intent intent;
        if (prefs.getBoolean(KEY_FIRST_RUN, true)) {
            prefs.edit().putBoolean(KEY_FIRST_RUN, false).apply();
            intent = new Intent(this, LauncherPageActivity.class);
            intent.setData(getIntent().getData());
        } else {
            intent = new Intent(this, MainActivity.class);
            Uri uri = getIntent().getData();
            if (uri != null && uri.isHierarchical()) {
                putIfSet(intent, "pcode", uri.getQueryParameter("videoid"));
                putIfSet(intent, "channelcode", uri.getQueryParameter("channelcode"));
                putIfSet(intent, "prevuecode", uri.getQueryParameter("prevuecode"));
            }
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
        }
        LogEx.d(TAG, "leave splash for " + intent.getComponent());
        startActivity(intent);
        finish();
    }

    private static void putIfSet(Intent intent, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            intent.putExtra(key, value);
        }
    }

    @Override
    protected void onDestroy() {
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
        super.onDestroy();
    }

    static class SkipClickListener implements View.OnClickListener {
        final Splashscreen splashscreen;

        SkipClickListener(Splashscreen splashscreen) {
            this.splashscreen = splashscreen;
        }

        @Override
        public void onClick(View v) {
            this.splashscreen.leave();
        }
    }

    /** Shows the remaining seconds, or leaves once the countdown is over. */
    static class LeaveSplashRunnable implements Runnable {
        final Splashscreen splashscreen;

        LeaveSplashRunnable(Splashscreen splashscreen) {
            this.splashscreen = splashscreen;
        }

        @Override
        public void run() {
            this.splashscreen.showCountdown();
            this.splashscreen.leave();
        }
    }
}
