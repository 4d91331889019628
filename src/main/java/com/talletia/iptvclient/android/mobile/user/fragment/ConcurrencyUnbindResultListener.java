/*
 * Applies the result of an SDK unbind call to the adapter's device list. On return code "0" the
 * chosen device is removed and the list redrawn, and on any other code a failure toast is shown.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class ConcurrencyUnbindResultListener implements SDKUserMgr4CELLC.OnUnbindTerminalDeviceReturnListener {
    final UnbindConfirmListener listener;
    private final Object device;

    ConcurrencyUnbindResultListener(UnbindConfirmListener confirmListener) {
        this.listener = confirmListener;
        // The device is captured by reference when the listener is built, so if rows shift before
        // the reply, the removal still finds the right entry by identity. An out-of-range position
        // gives null.
        this.device = confirmListener.adapter.devices.size() > confirmListener.position && confirmListener.position >= 0
                ? confirmListener.adapter.devices.get(confirmListener.position) : null;
    }

    @Override
    public void onUnbindTerminalDeviceReturn(String returnCode, String errorMsg) {
        if ("0".equals(returnCode)) {
            // An entry no longer in the current list removes nothing and does not refresh the list.
            int index = device == null ? -1 : listener.adapter.devices.indexOf(device);
            if (index >= 0) {
                listener.adapter.devices.remove(index);
                listener.adapter.notifyDataSetChanged();

            }
        } else {
            ToastHelper.getInstance().show(StringResolver.getString(R.string.feature_unbind_fail));
        }
    }
}
