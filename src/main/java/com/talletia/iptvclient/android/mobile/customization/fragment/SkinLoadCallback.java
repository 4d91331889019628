/*
 * Reports the progress of the skin load that ThemeConfirmListener starts, and logs each stage
 * under the CustomThemeFragment tag.
 */
package com.talletia.iptvclient.android.mobile.customization.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import skin.loader.base.core.listener.SkinLoadListener;

class SkinLoadCallback implements SkinLoadListener {
    final ThemeConfirmListener parentListener;

    SkinLoadCallback(ThemeConfirmListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onStart() {
        LogEx.d("CustomThemeFragment", "startloadSkin");
    }

    @Override
    public void onSuccess() {
        // Reaches the theme fragment through the parent listener, so the screen closes only after
        // the skin has loaded.
        parentListener.outerFragment.pop();
        LogEx.d("CustomThemeFragment", "loadSkinSuccess");
    }

    @Override
    public void onFailure() {
        LogEx.d("CustomThemeFragment", "loadSkinFail");
        // On failure the screen stays open. The new name has already been saved to preferences by
        // then.
        ToastHelper.getInstance().show("fail");
    }
}
