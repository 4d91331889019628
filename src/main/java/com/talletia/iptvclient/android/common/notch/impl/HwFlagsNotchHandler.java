/*
 * Uses reflection to wrap the activity window's layout parameters in the vendor class
 * LayoutParamsEx and add one flag bit through its addHwFlags method. It then asks the window
 * manager to lay out the decor view again. Any failure along the way, such as the class being
 * absent on the device, is caught and only printed.
 */
package com.talletia.iptvclient.android.common.notch.impl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.talletia.iptvclient.android.common.notch.NotchHandler;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

@TargetApi(Build.VERSION_CODES.O)
public class HwFlagsNotchHandler implements NotchHandler{
    @Override
    public void applyNotchFlags(Activity activity) {
        if(null == activity){
            return;
        }
        try {
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            WindowManager.LayoutParams attrs = window.getAttributes();
            // Looking the class up by name lets this code run on devices that lack it, where it
            // throws ClassNotFoundException into the catch below.
            Class<?> layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(attrs);
            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, 0x00010000);
            // Relayout is requested only after the flag was added, so that the window manager
            // picks up the decor view's current params.
            window.getWindowManager().updateViewLayout(window.getDecorView(), window.getDecorView().getLayoutParams());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
