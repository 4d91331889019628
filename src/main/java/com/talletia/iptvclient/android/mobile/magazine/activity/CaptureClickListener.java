/*
 * Saves the clip view's current bitmap under a millisecond-timestamp file name and hands the
 * resulting path back to the activity; a null bitmap does nothing.
 */
package com.talletia.iptvclient.android.mobile.magazine.activity;

import android.view.View;

import com.talletia.iptvclient.android.common.util.FileUtils;

class CaptureClickListener implements View.OnClickListener {
    final MagzPhotoClipActivity activity;

    CaptureClickListener(MagzPhotoClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clippedBitmap = activity.clipView.getClippedBitmap();
        if (activity.clippedBitmap != null) {
            String fileName = "" + System.currentTimeMillis();
            FileUtils.saveBitmap(activity.clippedBitmap, fileName);
            // Assigned before onPhotoSaved so that callback can read the new path.
            activity.photoPath = FileUtils.posDir + fileName + ".JPEG";
            activity.onPhotoSaved();
        }
    }
}
