/*
 * Calls Window.addExtraFlags through reflection with three flag bits combined, and silently
 * swallows any exception, including the method being absent.
 */
package com.talletia.iptvclient.android.common.notch.impl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;

import com.talletia.iptvclient.android.common.notch.NotchHandler;

import java.lang.reflect.Method;

@TargetApi(Build.VERSION_CODES.O)
public class WindowExtraFlagsHandler implements NotchHandler {
    @Override
    public void applyNotchFlags(Activity activity) {
        // Unlike the vendor flags handler, there is no null check, so a null activity or window
        // throws a NullPointerException here, which the catch swallows.
        try {
            Window window = activity.getWindow();
            // The three flags are summed to 1792 (0x700); since each is a distinct single bit,
            // adding them gives the same value as OR-ing them.
            Method method = Window.class.getMethod("addExtraFlags", int.class);
            // flag1 = 0x00000100, flag2 = 0x00000200, flag3 = 0x00000400
            method.invoke(window, 256 + 512 + 1024);
        } catch (Exception ignored) {
        }
    }
}
