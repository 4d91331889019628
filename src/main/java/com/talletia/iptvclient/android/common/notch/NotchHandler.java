package com.talletia.iptvclient.android.common.notch;

import android.app.Activity;

/**
 * Contract that each platform-specific handler implements to apply window flags to an activity.
 */
public interface NotchHandler {

    /**
     * 设置刘海屏指令
     */
    void applyNotchFlags(Activity activity);

}
