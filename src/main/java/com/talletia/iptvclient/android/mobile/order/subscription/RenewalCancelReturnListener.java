/*
 * Receives the result of a cancel-renewal request. It reaches back through the confirm and click
 * listeners to the adapter's fragment.
 */
package com.talletia.iptvclient.android.mobile.order.subscription;

import android.text.TextUtils;

import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.video.androidsdk.service.bean.SubscribeInfo;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class RenewalCancelReturnListener implements SDKSubscribeMgr.OnDoSubscribeReturnListener
{
    
    final RenewalCancelConfirmListener parent;
    
    RenewalCancelReturnListener(RenewalCancelConfirmListener parent)
    {
        this.parent = parent;
        
    }
    
    @Override
    public void onDoSubscribeReturn(String returnCode, String reason,
        SubscribeInfo info)
    {
        // Only return code "0" counts as success and reloads the order list. Any other code,
        // including null (TextUtils.equals treats that as unequal), shows the returned reason as a
        // toast.
        if (TextUtils.equals(returnCode, "0"))
        {
            parent.holder.adapter.fragment.refreshOrderList();
        }
        else
        {
            ToastHelper.getInstance().show(reason);
        }
    }
}
