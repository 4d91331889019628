/*
 * Confirm-dialog listener for one device. Confirming sends an unbind request through the adapter's
 * user manager with the id under the key binddeviceid, and UnbindResultListener handles the reply.
 * Cancel and the text variant do nothing.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.view.ViewGroup;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.confirm.ConfirmDialog;

import java.util.HashMap;

class UnbindDialogListener implements ConfirmDialog.ConfirmListener {

    final String deviceId;
    final TerminalBindingAdapter adapter;

    UnbindDialogListener(TerminalBindingAdapter adapter, String deviceId) {
        this.adapter = adapter;
        this.deviceId = deviceId;

    }

    @Override
    public void onConfirm() {
        HashMap<String, String> map = new HashMap<String, String>();
        // A defaulted "unknow" id from the row is sent as it is.
        map.put("binddeviceid", deviceId);

        adapter.userMgr.unbindTerminalDevice(map, new UnbindResultListener(this));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public void onConfirmWithText(String s) {

    }


}
