/*
 * Confirm handler for a login prompt: confirming posts a "login" NavigationEvent on the default
 * EventBus and clears the menu adapter's selection, while cancelling does nothing.
 */
package com.talletia.iptvclient.android.mobile.user.fragmenthd;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;
import com.talletia.iptvclient.android.common.eventbus.navigation.NavigationEvent;

import org.greenrobot.eventbus.EventBus;

class LoginDialogListener implements CustomDialog.ConfirmListener {
    final MenuFragmentHD fragment;

    LoginDialogListener(MenuFragmentHD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        EventBus.getDefault().post(new NavigationEvent("login", null));
        // Position -1 marks no selection, the same value the tab handlers test for.
        fragment.adapter.setSelectedPosition(-1);
        fragment.adapter.refreshSelection();
    }

    @Override
    public void onCancel() {

    }
}
