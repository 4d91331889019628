/*
 * Crops the clip view's bitmap and writes it to a file named after the current time in
 * milliseconds. It then records the full path on the activity and calls onSaved. A null bitmap
 * skips saving and leaves savedPath unchanged.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.clipphoto;

import android.view.View;

import com.talletia.iptvclient.android.common.util.FileUtils;

/**
 * OnClickListener class
 */
class SaveClickListener implements View.OnClickListener {
    final PhotoClipActivity activity;

    SaveClickListener(PhotoClipActivity photoClipActivity) {
        this.activity = photoClipActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.bitmap = this.activity.clipView.getClippedBitmap();
        if (this.activity.bitmap != null) {
            String fileName = "" + System.currentTimeMillis();
            FileUtils.saveBitmap(this.activity.bitmap, fileName);
            // This path is built apart from saveBitmap's arguments, so it must stay in step with
            // the directory and .JPEG suffix that saveBitmap writes to.
            this.activity.savedPath = FileUtils.posDir + fileName + ".JPEG";
            this.activity.onSaved();
        }
    }
}
