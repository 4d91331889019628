package com.cmcc.hysso.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

/** Command channel of the SSO service: a command bundle and the callback for its reply. */
public interface ZBinder {

    void execute(Bundle bundle, ZCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements ZBinder {

        /** The service runs in the app's own process, so the binder is the service's object itself. */
        public static ZBinder asInterface(IBinder binder) {
            return binder instanceof ZBinder ? (ZBinder) binder : null;
        }
    }
}
