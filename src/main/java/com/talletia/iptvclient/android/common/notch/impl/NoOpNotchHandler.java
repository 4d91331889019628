/*
 * Handler whose apply method does nothing; NotchManager picks it for devices where
 * skipNotchHandling is true, so those windows are left as they are.
 */
package com.talletia.iptvclient.android.common.notch.impl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import com.talletia.iptvclient.android.common.notch.NotchHandler;

@TargetApi(Build.VERSION_CODES.O)
public class NoOpNotchHandler implements NotchHandler {
    @Deprecated
    @Override
    public void applyNotchFlags(Activity activity) {
    }
}
