package com.talletia.remoteclientsdk.session;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * One-shot timers keyed by session id: when one runs out its listener hears onTimeout on the
 * timer's thread. Starting a timer again for the same id replaces the earlier one.
 */
public class TimerManager {

    public interface TimerListener {
        void onTimeout(String sessionId);
    }

    private static TimerManager instance;
    private final Timer timer = new Timer("TimerMgr", true);
    private final Map<String, TimeoutTask> tasks = new HashMap<String, TimeoutTask>();

    public static synchronized TimerManager getInstance() {
        if (instance == null) {
            instance = new TimerManager();
        }
        return instance;
    }

    public void startTimer(String sessionId, int timeoutMillis, TimerListener listener) {
        TimeoutTask task = new TimeoutTask(this, sessionId, listener);
        synchronized (tasks) {
            TimeoutTask old = tasks.put(sessionId, task);
            if (old != null) {
                old.cancel();
            }
        }
        timer.schedule(task, timeoutMillis);
    }

    public void cancelTimer(String sessionId) {
        synchronized (tasks) {
            TimeoutTask task = tasks.remove(sessionId);
            if (task != null) {
                task.cancel();
            }
        }
    }

    void onTaskRun(String sessionId, TimeoutTask task) {
        synchronized (tasks) {
            if (tasks.get(sessionId) == task) {
                tasks.remove(sessionId);
            }
        }
    }
}
