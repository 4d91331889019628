package com.talletia.iptvclient.android.mobile.order.subscription;

import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.video.androidsdk.service.bean.SubscribeReq;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

/**
 * On confirm, sends one request built from the row's product type and product code. It is
 * identical to the request RenewalCancelConfirmListener sends.
 */
class UnsubscribeConfirmListener implements CustomDialog.ConfirmListener
{
    
    final UnsubscribeClickListener holder;
    
    UnsubscribeConfirmListener(UnsubscribeClickListener unsubscribeClickListener)
    {
        this.holder = unsubscribeClickListener;
        
    }
    
    @Override
    public void onConfirm()
    {
        SubscribeReq subReq =
            new SubscribeReq(holder.orderRecord.getProducttype(), holder.orderRecord.getProductcode(), "2");
        SDKSubscribeMgr sdkSubscribeMgr = new SDKSubscribeMgr();
        sdkSubscribeMgr.doSubscribe(subReq, new UnsubscribeReturnListener(this));
    }
    
    /**
     * Dismissing the dialog sends nothing.
     */
    @Override
    public void onCancel()
    {
    }
    
}
