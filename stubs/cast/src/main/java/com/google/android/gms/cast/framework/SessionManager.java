// Stand-in for Google Cast's SessionManager (com.google.android.gms.cast.framework, Play services,
// not served by Maven Central). There is one stand-in receiver: starting a session connects to it
// and ending one disconnects, and the registered listeners hear of both.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    static final String DEVICE_NAME = "Stand-in receiver";

    private final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();
    private CastSession current;
    private int nextSessionId = 1;

    /**
     * Unlike the Cast SDK, which reports to a listener only the sessions of the class it was added
     * with, this stub ignores type and tells every listener about every CastSession.
     */
    @SuppressWarnings("unchecked")
    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add((SessionManagerListener<CastSession>) listener);
        }
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        listeners.remove(listener);
    }

    public CastSession getCurrentCastSession() {
        return current;
    }

    public void startSession() {
        if (current != null) {
            return;
        }
        CastSession session = new CastSession(DEVICE_NAME);
        for (SessionManagerListener<CastSession> l : new ArrayList<>(listeners)) {
            l.onSessionStarting(session);
        }
        session.setConnected(true);
        current = session;
        String id = String.valueOf(nextSessionId++);
        for (SessionManagerListener<CastSession> l : new ArrayList<>(listeners)) {
            l.onSessionStarted(session, id);
        }
    }

    public void endCurrentSession(boolean stopCasting) {
        CastSession session = current;
        if (session == null) {
            return;
        }
        for (SessionManagerListener<CastSession> l : new ArrayList<>(listeners)) {
            l.onSessionEnding(session);
        }
        session.setConnected(false);
        current = null;
        for (SessionManagerListener<CastSession> l : new ArrayList<>(listeners)) {
            l.onSessionEnded(session, 0);
        }
    }
}
