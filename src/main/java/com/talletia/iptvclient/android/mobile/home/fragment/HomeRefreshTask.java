/*
 * Runnable that rebuilds HomeFragment's tab navigation by calling initTabNav each time it runs.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

class HomeRefreshTask implements Runnable {
    final HomeFragment fragment;

    HomeRefreshTask(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public void run() {
        this.fragment.initTabNav();
    }
}
