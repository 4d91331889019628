/*
 * Chooses one handler when the class loads, based on the API level and a series of device checks,
 * and forwards every apply call to that handler. On API 28 and above it always uses the Pie
 * handler. On API 26 and 27 the device checks decide, in a fixed order. Below 26, or when no check
 * matches, the handler stays null and apply does nothing.
 */
package com.talletia.iptvclient.android.common.notch;

import android.app.Activity;
import android.os.Build;

import com.talletia.iptvclient.android.common.notch.device.NotchDeviceUtils;
import com.talletia.iptvclient.android.common.notch.impl.HwFlagsNotchHandler;
import com.talletia.iptvclient.android.common.notch.impl.PieNotchHandler;
import com.talletia.iptvclient.android.common.notch.impl.WindowExtraFlagsHandler;
import com.talletia.iptvclient.android.common.notch.impl.NoOpNotchHandler;

/**
 * 刘海屏管理类
 */
public class NotchManager {
    /**
     * Eager creation means the API level and device checks run only once, when the class is first
     * used.
     */
    private static final NotchManager INSTANCE = new NotchManager();
    private final NotchHandler handler;

    private NotchManager() {
        this.handler = createHandler();
    }

    //获取刘海屏管理类单例
    public static NotchManager getInstance() {
        return INSTANCE;
    }

    //刘海屏应用指令
    public void apply(Activity activity) {
        // A null handler, such as on API levels below 26, turns every call into a no-op.
        if (handler != null) {
            handler.applyNotchFlags(activity);
        }
    }

    /**
     * 根据平台构造控制刘海屏的对象
     */
    private NotchHandler createHandler() {
        NotchHandler notchHandler = null;
        if (Build.VERSION.SDK_INT >= 28) {
            notchHandler = new PieNotchHandler();
        } else if (Build.VERSION.SDK_INT >= 26) {
            // The order matters because the first true check wins. For example, a device where
            // useHwFlags is false and skipNotchHandling is true gets the no-op handler, even if
            // useHwFlagsFallback would also be true.
            if (NotchDeviceUtils.useHwFlags()) {
                notchHandler =  new HwFlagsNotchHandler();
            } else if (NotchDeviceUtils.skipNotchHandling()) {
                //符合该条件的平台，不做处理
                notchHandler =  new NoOpNotchHandler();
            } else if (NotchDeviceUtils.useHwFlagsFallback()) {
                notchHandler =  new HwFlagsNotchHandler();
            } else if(NotchDeviceUtils.useWindowExtraFlags()){
                notchHandler = new WindowExtraFlagsHandler();
            }
        }
        return notchHandler;
    }
}
