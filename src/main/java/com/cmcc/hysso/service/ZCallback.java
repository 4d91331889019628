package com.cmcc.hysso.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;

/** Reply channel from the SSO service to its client: one bundle per command. */
public interface ZCallback {

    void onCommandResult(Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements ZCallback {
    }
}
