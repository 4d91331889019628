/*
 * Sets the given window's alpha back to 1.0 when a popup is dismissed. The window is fully opaque
 * again, whatever alpha it had while the popup was showing.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PlayFileDismissListener implements PopupWindow.OnDismissListener {
    final PlayFileFragment fragment;

    final Window window;

    PlayFileDismissListener(PlayFileFragment playFileFragment, Window window) {
        this.fragment = playFileFragment;
        this.window = window;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = this.window.getAttributes();
        params.alpha = 1.0f;
        this.window.setAttributes(params);
    }
}
