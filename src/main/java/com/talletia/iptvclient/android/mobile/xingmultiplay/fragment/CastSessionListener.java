package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.ahmobile.android.tvclient.R;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

/**
 * Forwards every Cast session callback to a handle method after casting the session to
 * CastSession. Only started, resumed, failed and ended sessions show anything.
 */
class CastSessionListener implements SessionManagerListener {

    CastSessionListener(XingSinglePlayerFragment xingsingleplayerfragment) {
        this.fragment = xingsingleplayerfragment;
    }

    @Override
    public void onSessionEnded(Session session, int i) {
        handleSessionEnded((CastSession)session, i);
    }
    
    @Override
    public void onSessionEnding(Session session) {
        handleSessionEnding((CastSession)session);
    }
    
    @Override
    public void onSessionResumeFailed(Session session, int i) {
        handleResumeFailed((CastSession)session, i);
    }
    
    @Override
    public void onSessionResumed(Session session, boolean flag) {
        handleSessionResumed((CastSession)session, flag);
    }

    @Override
    public void onSessionResuming(Session session, String s) {
        handleSessionResuming((CastSession)session, s);
    }

    @Override
    public void onSessionStartFailed(Session session, int i) {
        handleStartFailed((CastSession)session, i);
    }

    @Override
    public void onSessionStarted(Session session, String s) {
        handleSessionStarted((CastSession)session, s);
    }

    @Override
    public void onSessionStarting(Session session) {
        handleSessionStarting((CastSession)session);
    }

    @Override
    public void onSessionSuspended(Session session, int i) {
        handleSessionSuspended((CastSession)session, i);
    }

    /**
     * An ended session only shows the disconnected toast. fragment.castSession is not cleared
     * here.
     */
    public void handleSessionEnded(CastSession castsession, int i) {
       showDisconnectedToast();
    }

    public void handleSessionEnding(CastSession castsession) {
    }

    public void handleSessionResumed(CastSession castsession, boolean flag) {
    	onSessionAttached(castsession);
    }

    public void handleSessionResuming(CastSession castsession, String s) {
    }

    /**
     * A failed resume or a failed start shows the same disconnected toast as an ended session.
     */
    public void handleResumeFailed(CastSession castsession, int i) {
    	showDisconnectedToast();
    }

    public void handleSessionStarted(CastSession castsession, String s) {
    	onSessionAttached(castsession);
    }

    public void handleSessionStarting(CastSession castsession) {
    }

    public void handleStartFailed(CastSession castsession, int i) {
    	showDisconnectedToast();
    }

    public void handleSessionSuspended(CastSession castsession, int i) {
    }
    
    /**
     * Shared by started and resumed sessions. It shows the attach toast, then stores the session
     * on the fragment.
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
