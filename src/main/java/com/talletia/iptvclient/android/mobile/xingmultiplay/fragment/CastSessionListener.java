/*
 * Reacts to cast session lifecycle callbacks for the player fragment. Each SessionManagerListener
 * method casts its Session to CastSession and forwards it to a matching handle method. Started and
 * resumed sessions show an attach toast and store the session in the fragment's castSession field.
 * Ended, start-failed and resume-failed sessions show a disconnected toast. The starting, ending,
 * resuming and suspended callbacks take no action.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.ahmobile.android.tvclient.R;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class CastSessionListener implements SessionManagerListener {

    CastSessionListener(XingSinglePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSessionEnded(Session session, int error) {
        // A Session that is not a CastSession makes this cast throw ClassCastException before the
        // handler runs; the same holds for every callback below.
        handleSessionEnded((CastSession)session, error);
    }
    
    @Override
    public void onSessionEnding(Session session) {
        handleSessionEnding((CastSession)session);
    }
    
    @Override
    public void onSessionResumeFailed(Session session, int error) {
        handleResumeFailed((CastSession)session, error);
    }
    
    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
        handleSessionResumed((CastSession)session, wasSuspended);
    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {
        handleSessionResuming((CastSession)session, sessionId);
    }

    @Override
    public void onSessionStartFailed(Session session, int error) {
        handleStartFailed((CastSession)session, error);
    }

    @Override
    public void onSessionStarted(Session session, String sessionId) {
        handleSessionStarted((CastSession)session, sessionId);
    }

    @Override
    public void onSessionStarting(Session session) {
        handleSessionStarting((CastSession)session);
    }

    @Override
    public void onSessionSuspended(Session session, int reason) {
        handleSessionSuspended((CastSession)session, reason);
    }

    /**
     * The error code is not read, so every ended session gets the same toast whatever the cause.
     */
    public void handleSessionEnded(CastSession castSession, int error) {
       showDisconnectedToast();
    }

    public void handleSessionEnding(CastSession castSession) {
    }

    public void handleSessionResumed(CastSession castSession, boolean wasSuspended) {
    	onSessionAttached(castSession);
    }

    public void handleSessionResuming(CastSession castSession, String sessionId) {
    }

    /**
     * Failed resumes and failed starts (below) share the ended-session toast, so the user sees one
     * disconnected message for all three cases.
     */
    public void handleResumeFailed(CastSession castSession, int error) {
    	showDisconnectedToast();
    }

    public void handleSessionStarted(CastSession castSession, String sessionId) {
    	onSessionAttached(castSession);
    }

    public void handleSessionStarting(CastSession castSession) {
    }

    public void handleStartFailed(CastSession castSession, int error) {
    	showDisconnectedToast();
    }

    public void handleSessionSuspended(CastSession castSession, int reason) {
    }
    
    /**
     * Shared by the started and resumed paths: the toast shows first, then the fragment keeps this
     * session and replaces any earlier one.
     */
    private void onSessionAttached(CastSession session) {
    	    ToastHelper.getInstance().show(StringResolver.getString(R.string.device_attach));
			fragment.castSession = session;
	}
	
    private void showDisconnectedToast() {
        ToastHelper.getInstance().show(StringResolver.getString(R.string.device_disconnected));
    }

    final XingSinglePlayerFragment fragment;
}
