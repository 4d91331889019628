/*
 * Runnable that shows MagazineWatchAddFragment's loading indicator, then asks it to load bookmarks
 * through loadBookmarksIfReady.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

class RefreshRunnable
		implements Runnable
{
	final MagazineWatchAddFragment fragment;

	RefreshRunnable(MagazineWatchAddFragment fragment) {this.fragment = fragment;}

	@Override
	public void run()
	{
		fragment.showLoading();
		fragment.loadBookmarksIfReady();
	}
}
