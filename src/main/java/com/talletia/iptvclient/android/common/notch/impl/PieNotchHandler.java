package com.talletia.iptvclient.android.common.notch.impl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.talletia.iptvclient.android.common.notch.NotchHandler;

/**
 * Android 9 and later: lets the window lay out into the display cut-out on the short edges.
 */
@TargetApi(28)
public class PieNotchHandler implements NotchHandler {
    @Override
    public void applyNotchFlags(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(attrs);
    }
}
