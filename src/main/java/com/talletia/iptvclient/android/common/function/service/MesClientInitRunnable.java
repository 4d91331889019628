/*
 * Initializes the message client of PushMessageService with the application context and the
 * service's server address, port, user, token, device and app key fields, reading them when run
 * executes rather than at construction.
 */
package com.talletia.iptvclient.android.common.function.service;

class MesClientInitRunnable implements Runnable {
	final PushMessageService service;

	MesClientInitRunnable(PushMessageService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.mesClient.initMesClient(service.getApplicationContext(), service.mesServerIp, service.mesServerPort, service.mesUserId,
				service.mesUserToken, service.mesDeviceId, service.mesAppKey);
	}
}
