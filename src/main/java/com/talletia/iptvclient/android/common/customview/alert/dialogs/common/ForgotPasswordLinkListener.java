package com.talletia.iptvclient.android.common.customview.alert.dialogs.common;

import android.view.View;

import com.talletia.iptvclient.android.common.util.ActivityNavigator;

/**
 * The underlined link of the forgot-PIN prompt opens the portal's help address in the browser.
 */
class ForgotPasswordLinkListener implements View.OnClickListener {
    final ForgotPasswordDialog dialog;

    ForgotPasswordLinkListener(ForgotPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openWebUrl(v.getContext(), dialog.linkText);
    }
}
