package com.talletia.iptvclient.android.mobile.order.subscription;

import android.text.TextUtils;

import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.video.androidsdk.service.bean.SubscribeInfo;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

/**
 * Result of the unsubscribe request. Code "0" reloads the order list. Any other code, null
 * included, shows the reason as a toast.
 */
class UnsubscribeReturnListener implements SDKSubscribeMgr.OnDoSubscribeReturnListener
{
    
    final UnsubscribeConfirmListener parent;
    
    UnsubscribeReturnListener(UnsubscribeConfirmListener parent)
    {
        this.parent = parent;
        
    }
    
    @Override
    public void onDoSubscribeReturn(String returnCode, String reason,
        SubscribeInfo info)
    {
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
