/*
 * Handles the unbind reply. On return code "0" it removes the matching device from the adapter's
 * list, refreshes the whole list and shows a toast with the device id and a success text. Any
 * other code shows a failure toast.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class UnbindResultListener implements SDKUserMgr4CELLC.OnUnbindTerminalDeviceReturnListener {

    final UnbindDialogListener parent;

    UnbindResultListener(UnbindDialogListener parent) {
        this.parent = parent;

    }

    @Override
    public void onUnbindTerminalDeviceReturn(String returnCode, String result) {

        if ("0".equals(returnCode)) {

            int position = parent.adapter.findPosition(parent.deviceId);
            // If findPosition returns -1, nothing is removed and no success toast appears, even
            // though the server reported success.
            if (position >= 0 && position < parent.adapter.terminals.size()) {

                parent.adapter.terminals.remove(position);
                parent.adapter.notifyDataSetChanged();
                ToastHelper.getInstance().show("DeviceID:"+parent.deviceId+StringResolver
                        .getString(R.string.unbunding_success_info));
            }

        } else {

            ToastHelper.getInstance().show(StringResolver
                    .getString(R.string.feature_unbind_fail));
        }
    }
}
