/*
 * Keeps one Toast in a singleton and replaces it on each show. Calls on the main thread show at
 * once, and others are posted to a main-looper handler through ShowRunnable. An empty message, a
 * zero resource id or a missing app context shows nothing.
 */
package com.talletia.iptvclient.android.mobile.download.helper.ui.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.talletia.iptvclient.android.common.BaseApp;

/**
 * Shows short toasts from any thread, one at a time: a new message replaces the one on screen.
 */
public class ToastHelper {
    private static ToastHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    Toast toast;

    public static synchronized ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }

    public void show(int resId) {
        Context context = BaseApp.getContext();
        if (context != null && resId != 0) {
            show(context.getString(resId));
        }
    }

    public void show(String message) {
        if (TextUtils.isEmpty(message) || BaseApp.getContext() == null) {
            return;
        }
        // A Toast needs a looper thread, so calls from other threads are posted to the main one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(message);
        } else {
            handler.post(new ShowRunnable(this, message));
        }
    }

    void showNow(String message) {
        // Cancelling the previous toast makes a burst of calls show only the latest message
        // instead of queueing them.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(BaseApp.getContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    static class ShowRunnable implements Runnable {
        final ToastHelper helper;
        final String message;

        ShowRunnable(ToastHelper helper, String message) {
            this.helper = helper;
            this.message = message;
        }

        @Override
        public void run() {
            helper.showNow(message);
        }
    }
}
