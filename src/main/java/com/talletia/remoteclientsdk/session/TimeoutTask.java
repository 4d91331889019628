/*
 * Runs on a timer thread when a session's timeout fires. It first tells the TimerManager this task
 * ran, then calls the listener's onTimeout with the session id.
 */
package com.talletia.remoteclientsdk.session;

import android.os.Looper;
import android.util.Log;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {
    final TimerManager timerManager;

    final String sessionId;

    final TimerManager.TimerListener listener;

    TimeoutTask(TimerManager timerManager, String sessionId, TimerManager.TimerListener listener) {
        this.timerManager = timerManager;
        this.sessionId = sessionId;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Looper.prepare throws if the thread already has a Looper, hence the check. Preparing one
        // lets listener code that needs a Looper, such as creating a Handler, work on this thread.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        this.timerManager.onTaskRun(this.sessionId, this);
        Log.d("TimerMgr", "run timeout method,strSessionID=" + this.sessionId);
        this.listener.onTimeout(this.sessionId);
    }
}
