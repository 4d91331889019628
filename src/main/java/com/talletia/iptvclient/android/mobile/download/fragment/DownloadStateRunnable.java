package com.talletia.iptvclient.android.mobile.download.fragment;

/** Runs after the list answers queued before it, and shows the download state. */
class DownloadStateRunnable implements Runnable {
    final VideoDetailDownloadFragment fragment;

    DownloadStateRunnable(VideoDetailDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showTaskState();
    }
}
