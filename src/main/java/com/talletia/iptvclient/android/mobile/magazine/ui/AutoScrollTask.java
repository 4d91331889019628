/*
 * Runnable held by the recommend view for its delayed auto-scroll post; its run method does no
 * work.
 */
package com.talletia.iptvclient.android.mobile.magazine.ui;

class AutoScrollTask implements Runnable {

	final RecommendMagazineView owner;

	AutoScrollTask(RecommendMagazineView view) {
		this.owner = view;
	}

	public void run() {
	}
}
