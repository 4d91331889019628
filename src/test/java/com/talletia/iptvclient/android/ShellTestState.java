package com.talletia.iptvclient.android;

import java.lang.reflect.Field;

/**
 * Robolectric keeps static fields between tests of one run; a real start has none of the
 * singletons of an earlier one. This drops those of the start-up part.
 */
public final class ShellTestState {

    private ShellTestState() {
    }

    public static void reset() throws Exception {
        String[] classes = {
                "com.talletia.iptvclient.android.mobile.login.impl.LoginManager",
                "com.talletia.iptvclient.android.common.function.session.AppInitializer",
                "com.talletia.iptvclient.android.common.function.session.FeatureConfig",
                "com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager",
                "com.video.androidsdk.login.SDKLoginMgr",
        };
        for (String name : classes) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
