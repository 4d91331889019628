/*
 * Closes the theme screen without saving. Any selectedSkin picked on screen is dropped, and the
 * stored preference is left unchanged.
 */
package com.talletia.iptvclient.android.mobile.customization.fragment;

import android.view.View;

class ThemeCancelListener implements View.OnClickListener {
    final CustomThemeFragment outerFragment;

    ThemeCancelListener(CustomThemeFragment topFragment) {
        outerFragment = topFragment;
    }
    @Override
    public void onClick(View v) {
        outerFragment.pop();
    }
}
