/*
 * Reacts to cast session changes for MediaQueueActivity. Each raw SessionManagerListener callback
 * casts its Session to CastSession and forwards it to a matching handle method. Starting or
 * resuming a session reloads the queue from the receiver, and ending a session clears it. A
 * started, resumed or ended session, or a failed start or resume, shows a connected or
 * disconnected toast.
 */
package com.talletia.iptvclient.android.common.googlecast.ui;

import com.ahmobile.android.tvclient.R;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.talletia.iptvclient.android.common.googlecast.GoogleCastManager;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

/**
 * Implemented as the raw SessionManagerListener type, so each callback casts to CastSession, which
 * throws ClassCastException if any other Session type is delivered.
 */
class SessionListener implements SessionManagerListener {
    final MediaQueueActivity activity;

    SessionListener(MediaQueueActivity activity) {
        this.activity = activity;
    }

    public void onSessionEnded(Session session, int error) {
        handleSessionEnded((CastSession) session, error);
    }

    public void onSessionEnding(Session session) {
        handleSessionEnding((CastSession) session);
    }

    public void onSessionResumeFailed(Session session, int error) {
        handleResumeFailed((CastSession) session, error);
    }

    public void onSessionResumed(Session session, boolean wasSuspended) {
        handleSessionResumed((CastSession) session, wasSuspended);
    }

    public void onSessionResuming(Session session, String sessionId) {
        handleSessionResuming((CastSession) session, sessionId);
    }

    public void onSessionStartFailed(Session session, int error) {
        handleStartFailed((CastSession) session, error);
    }

    public void onSessionStarted(Session session, String sessionId) {
        handleSessionStarted((CastSession) session, sessionId);
    }

    public void onSessionStarting(Session session) {
        handleSessionStarting((CastSession) session);
    }

    public void onSessionSuspended(Session session, int reason) {
        handleSessionSuspended((CastSession) session, reason);
    }

    /**
     * Clears the rows first, then re-reads the current item; the highlight changes only if an
     * adapter exists and the manager still reports a current item.
     */
    public void handleSessionEnded(CastSession session, int error) {
        this.activity.clearQueue();
        if (this.activity.adapter != null) {
            this.activity.currentItem = GoogleCastManager.getInstance().getCurrentItem();
            if (this.activity.currentItem != null) {
                this.activity.adapter.setPlayingItem(this.activity.currentItem);
                this.activity.adapter.notifyDataSetChanged();
            }
        }
        showDisconnectedToast();
    }

    public void handleSessionResumed(CastSession session, boolean wasSuspended) {
        showConnectedToast(session);
    }

    public void handleResumeFailed(CastSession session, int error) {
        showDisconnectedToast();
    }

    public void handleSessionStarted(CastSession session, String sessionId) {
        this.activity.syncWithRemoteQueue();
        showConnectedToast(session);
    }

    public void handleStartFailed(CastSession session, int error) {
        showDisconnectedToast();
    }

    /**
     * Starting, ending and suspension change nothing on screen; the visible result comes from the
     * started, ended or failed callbacks.
     */
    public void handleSessionStarting(CastSession session) {
    }

    public void handleSessionEnding(CastSession session) {
    }

    /**
     * The queue reloads as soon as the session starts resuming; the resumed callback only shows
     * the toast.
     */
    public void handleSessionResuming(CastSession session, String sessionId) {
        this.activity.syncWithRemoteQueue();
    }

    public void handleSessionSuspended(CastSession session, int reason) {
    }

    private void showConnectedToast(CastSession session) {
        ToastHelper.getInstance().show(StringResolver.getString(R.string.device_attach));
    }

    private void showDisconnectedToast() {
        ToastHelper.getInstance().show(StringResolver.getString(R.string.device_disconnected));
    }
}
