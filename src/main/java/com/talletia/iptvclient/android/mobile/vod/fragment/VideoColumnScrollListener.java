/*
 * Pauses Glide image requests while the user drags the video column list and resumes them once the
 * list is idle or settling, so no new images start loading under a dragging finger.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.support.v7.widget.RecyclerView;

class VideoColumnScrollListener extends RecyclerView.OnScrollListener {
    final VideoColumnViewFragment fragment;

    VideoColumnScrollListener(VideoColumnViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 0 idle, 1 dragging, 2 settling: pause image loading while dragging
        switch (newState) {
            case 0:
            case 2:
                // Glide is skipped when there is no activity or it is finishing, so no request
                // manager is bound to an activity on its way out.
                if (null != fragment.activity && !fragment.activity.isFinishing()) {
                    com.bumptech.glide.Glide.with(fragment.activity).resumeRequests();
                }
                break;
            case 1:
                if (null != fragment.activity && !fragment.activity.isFinishing()) {
                    com.bumptech.glide.Glide.with(fragment.activity).pauseRequests();
                }
                break;
        }
    }
}
