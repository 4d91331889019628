package com.talletia.iptvclient.android.common.notch.device;

import android.os.Build;

/**
 * Which notch mechanism an Android 8 device offers, told by its maker.
 */
public class NotchDeviceUtils {

    private static boolean makerIs(String... names) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        for (String name : names) {
            if (maker.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** Huawei and Honor devices take the notch flag through LayoutParamsEx. */
    public static boolean useHwFlags() {
        return makerIs("huawei", "honor");
    }

    /** Makers whose Android 8 notch needs nothing from the app (handled by the system). */
    public static boolean skipNotchHandling() {
        return makerIs("oppo", "vivo");
    }

    /** Other devices that carry Huawei's LayoutParamsEx. */
    public static boolean useHwFlagsFallback() {
        return hasClass("com.huawei.android.view.LayoutParamsEx");
    }

    /** Xiaomi devices take the notch flags through Window.addExtraFlags. */
    public static boolean useWindowExtraFlags() {
        return makerIs("xiaomi", "redmi");
    }
}
