/*
 * Keeps a table of sessions keyed by random UUID strings, each with a weakly held timeout listener
 * and optional data. A session is created or registered, then startSession arms a TimerManager
 * timer that later calls onTimeout. At that point the listener's checkSession decides whether the
 * entry stays, and finishSession cancels the timer and removes the entry. The map is guarded by
 * synchronizing on the map itself, and listener calls run outside that lock.
 */
package com.talletia.remoteclientsdk.session;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class SessionManager implements TimerManager.TimerListener {

    /**
     * Set lazily by getInstance under the class lock. The public constructor still allows separate
     * instances, each with its own map.
     */
    private static SessionManager instance = null;
    private Map<String, SessionEntry> sessions = null;
    private int timeoutSeconds = 40000;

    /**
     * At timeout, a false return from checkSession finishes the session, while true keeps its
     * entry.
     */
    public interface SessionTimeoutListener {
        boolean checkSession(String sessionId);
    }

    /**
     * Caller-filled fields stored as one object per session. registerSession replaces the whole
     * object, not single fields.
     */
    public static class SessionData {
        public Object payload = null;
        public Object tag;
        public String name = null;
        public String description = null;
        public boolean active = true;
    }

    private class SessionEntry {
        /**
         * A weak reference, so a listener that is otherwise unreferenced can be collected. Once it
         * is gone, the next timeout finishes the session.
         */
        public WeakReference<SessionTimeoutListener> listener;
        public SessionData data = null;
    }

    public SessionManager() {
        sessions = new HashMap<String, SessionEntry>();
    }

    public static SessionManager getInstance() {
        synchronized (SessionManager.class) {
            if (instance != null) {
                return instance;
            }
            instance = new SessionManager();
            return instance;
        }
    }

    public boolean hasSession(String sessionId) {
        // A null or empty id returns false without touching the map.
        if (StringUtils.isEmpty(sessionId)) {
            return false;
        }

        synchronized (sessions) {
            return sessions.containsKey(sessionId);
        }
    }

    public String createSession(SessionTimeoutListener listener) {
        SessionEntry entry = new SessionEntry();
        entry.listener = new WeakReference<SessionManager.SessionTimeoutListener>(listener);
        entry.data = null;
        // Random UUIDs make a clash with an existing key unlikely. On a clash, put would replace
        // the older entry.
        String sessionId = UuidGenerator.generate();
        synchronized (sessions) {
            sessions.put(sessionId, entry);
        }
        Log.d("SessionMgr", "createSession strSessionID = " + sessionId);

        return sessionId;
    }

    /**
     * This does not check that the id is in the map. If it is not, the timeout finds no entry and
     * calls finishSession, which returns 2.
     */
    public boolean startSession(String sessionId, int timeoutMillSeconds) {
        if (sessionId == null) {
            Log.w("SessionMgr", "startSession strSessionID is null.");
            return false;
        }
        // A zero or negative interval arms no timer and returns false.
        if (timeoutMillSeconds <= 0) {
            Log.w("SessionMgr", "startSession iSessionTimeoutInterval is invalid, "
                    + timeoutMillSeconds);
            return false;
        }

        TimerManager.getInstance().startTimer(sessionId, timeoutMillSeconds, this);

        return true;
    }

    /**
     * For an unknown id, both the listener and the data are stored. For a known id, only the data
     * is replaced and the original listener is kept, so the listener argument has no effect.
     */
    public void registerSession(String sessionId, SessionTimeoutListener listener,
            SessionData data) {
        synchronized (sessions) {
            SessionEntry entry = sessions.get(sessionId);
            if (entry == null) {
                entry = new SessionEntry();
                entry.listener = new WeakReference<SessionTimeoutListener>(listener);
                entry.data = data;

                sessions.put(sessionId, entry);
            } else {
                entry.data = data;
            }
        }
    }

    public SessionData getSessionData(String sessionId) {
        if (StringUtils.isEmpty(sessionId)) {

        }
        synchronized (sessions) {
            SessionEntry entry = sessions.get(sessionId);
            // Returns null both for an unknown id and for a session holding no data, such as one
            // just made by createSession.
            return entry != null ? entry.data : null;
        }
    }

    // Returns 0 on success, 1 for an empty session id, 2 when no such session exists
    public int finishSession(String sessionId) {
        if (StringUtils.isEmpty(sessionId)) {
            Log.w("SessionMgr", "finishSession strSessionID is null.");

            return 1;
        }

        Log.d("SessionMgr", "finishSession strSessionID = " + sessionId);
        // The timer is cancelled before the lookup, so it stops even when the id has no entry and
        // the method returns 2.
        TimerManager.getInstance().cancelTimer(sessionId);

        synchronized (sessions) {
            SessionEntry entry = sessions.remove(sessionId);
            return entry != null ? 0 : 2;
        }
    }

    @Override
    public void onTimeout(String sessionId) {
        if (StringUtils.isEmpty(sessionId)) {
            Log.w("SessionMgr", "onTimer strSessionID is null");
            return;
        }
        Log.d("SessionMgr", "onTimer strSessionID = " + sessionId);
        SessionEntry entry = null;

        // Only the lookup holds the lock, so checkSession and finishSession below run without
        // blocking other threads on the map.
        synchronized (sessions) {
            entry = sessions.get(sessionId);
        }
        // The else branch covers a missing entry, a missing reference, or a collected listener.
        // Each of these finishes the session.
        if (entry != null && (entry.listener != null)
                && (entry.listener.get() != null)) {
                if (!entry.listener.get().checkSession(sessionId)) {
                    finishSession(sessionId);
                    Log.d("SessionMgr", "onSessionTimeOut is null, strSessionID = " + sessionId);
                }
        } else {
            finishSession(sessionId);
            Log.d("SessionMgr", "no need deal, strSessionID = " + sessionId);
        }
    }
}
