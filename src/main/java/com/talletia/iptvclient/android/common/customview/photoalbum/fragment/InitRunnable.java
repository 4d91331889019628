/*
 * Runs the fragment's grid and loader setup when the delayed post from onActivityCreated fires.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.fragment;

/**
 * Runnable class
 */
class InitRunnable implements Runnable {
    final AlbumFragment fragment;

    InitRunnable(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

    @Override
    public void run() {
        this.fragment.initRecyclerView();
    }
}
