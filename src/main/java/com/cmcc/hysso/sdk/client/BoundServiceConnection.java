/*
 * Bridges the asynchronous bind started by TokenClient.bindAndSend. The connection holds the
 * request bundle until the service connects, stores the binder on the owner, and executes the
 * bundle with the owner's callback. Failures and disconnects go to owner.onServiceResult as
 * 102001.
 */
package com.cmcc.hysso.sdk.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.cmcc.hysso.util.Logger;
import com.cmcc.hysso.service.ZBinder;

class BoundServiceConnection implements ServiceConnection {

	final TokenClient owner;
	final Bundle pendingBundle;

	BoundServiceConnection(TokenClient owner, Bundle bundle) {
		this.owner = owner;
		this.pendingBundle = bundle;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {

		Logger.debug("com.cmcc.hysso.service.SsoService onServiceConnected() called.");

		// The binder is converted with the stub's asInterface and stored on the owner, so a later
		// bindAndSend on this client can call execute directly until onServiceResult clears it.
		owner.service = ZBinder.Stub.asInterface(service);

		if (this.owner.service == null) {
			Logger.debug("com.cmcc.hysso.service.SsoService get token, mIService = null.");
		} else {
			try {
				owner.service.execute(pendingBundle, owner. callback);
			} catch (RemoteException e) {
				e.printStackTrace();
				// Reporting through onServiceResult also unbinds this connection and clears the
				// owner's running flag.
				owner.onServiceResult(ResultBuilder.errorResult(102001));
			}
		}

	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Logger.debug("com.cmcc.hysso.service.SsoService onServiceDisconnected() called.");
		// A disconnect is reported with the same 102001 code as a failed bind.
		owner.onServiceResult(ResultBuilder
				.errorResult(102001));

	}
}
