/*
 * When the popup closes, sets the host activity window's alpha back to 1.0f, which is fully
 * opaque. If the activity or its window is null, nothing changes.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PlayingFileDismissListener implements PopupWindow.OnDismissListener {
    final PlayingFileFragment fragment;

    PlayingFileDismissListener(PlayingFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        if (fragment.activity != null) {
            Window window = fragment.activity.getWindow();
            if (window != null) {
                // The attributes are read, changed and written back with setAttributes; changing
                // the returned params alone does not update the window.
                WindowManager.LayoutParams param = window.getAttributes();
                param.alpha = 1.0f;
                window.setAttributes(param);
            }
        }
    }
}
