/*
 * Runnable that loads the fragment's preview URL through Glide as a 100 by 100 center-cropped
 * bitmap and stores it in fragment.previewBitmap.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import com.bumptech.glide.Glide;
import com.video.androidsdk.log.LogEx;

    /**
     * 加载预览图片
     */
    class LoadPreviewBitmapTask implements Runnable {

        final TVScheduleFragment fragment;

        LoadPreviewBitmapTask(TVScheduleFragment fragment) {

            this.fragment = fragment;

        }

        @Override
        public void run() {
            try {
                // get() blocks until the load ends, so this must run off the main thread. A
                // missing or finishing activity skips the load, and any failure leaves
                // previewBitmap unchanged.
                if (fragment.activity != null && !fragment.activity.isFinishing())
                    fragment.previewBitmap = Glide.with(fragment.activity).load(fragment.previewUrl).asBitmap().centerCrop().into(100, 100).get();
            } catch (Exception e) {
                LogEx.e(fragment.TAG, e.getMessage());
            }
        }
    }
