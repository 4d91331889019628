package com.talletia.iptvclient.android.mobile.customization.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.download.helper.common.toast.ToastHelper;
import a.a.a.a.c.b;

class SkinLoadCallback implements b {
    /**
     * Holds the listener only to reach the fragment for closing.
     */
    final ThemeConfirmListener parentListener;

    SkinLoadCallback(ThemeConfirmListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void a() {
        // Only logs and leaves the screen open.
        LogEx.d("CustomThemeFragment", "startloadSkin");
    }

    @Override
    public void b() {
        // Closes the theme screen only after a successful load.
        parentListener.outerFragment.close();
        LogEx.d("CustomThemeFragment", "loadSkinSuccess");
    }

    @Override
    public void c() {
        LogEx.d("CustomThemeFragment", "loadSkinFail");
        // The fragment stays open, but SKIN_NAME already holds the new value.
        ToastHelper.getInstance().show("fail");
    }
}
