/*
 * Confirmation callback for unbinding the device at a fixed adapter position. Confirming sends
 * that device's bind id to the SDK, while cancel and confirm-with-text do nothing.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.view.ViewGroup;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.confirm.ConfirmDialog;

import java.util.HashMap;

class UnbindConfirmListener implements ConfirmDialog.ConfirmListener {
    final TerminalConcurrencyAdapter adapter;
    final int position;

    UnbindConfirmListener(TerminalConcurrencyAdapter terminalBindingAdapter, int pos) {
        this.adapter = terminalBindingAdapter;
        this.position = pos;
    }

    @Override
    public void onConfirmWithText(String text) {

    }

    @Override
    public void onConfirm() {
        HashMap<String, String> map = new HashMap<>();
        // The position is read at confirm time, so it must still be in range of the list. The
        // result listener then snapshots that device.
        map.put("binddeviceid", adapter.devices.get(position).getBindDeviceId());
        adapter.userMgr.unbindTerminalDevice(map, new ConcurrencyUnbindResultListener(this));


    }

    @Override
    public void onCancel() {

    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }
}
