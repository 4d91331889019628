/*
 * Runnable whose only effect is to set the fragment's resumeFlag to true on whichever thread runs
 * it.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

class ResumeFlagRunnable implements Runnable {

    final XingSinglePlayerFragment fragment;

    ResumeFlagRunnable(XingSinglePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.resumeFlag = true;
    }
}
