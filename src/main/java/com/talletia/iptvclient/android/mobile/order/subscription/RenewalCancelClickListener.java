/*
 * Handles a tap on a row's cancel-renewal label by building a confirmation dialog for that row's
 * order record. A confirm is passed to a RenewalCancelConfirmListener that keeps a reference back
 * to this listener. That way the adapter and the record stay reachable through the whole chain of
 * confirm and return listeners.
 */
package com.talletia.iptvclient.android.mobile.order.subscription;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;
import com.talletia.iptvclient.android.mobile.order.bean.OrderRecordBean;

class RenewalCancelClickListener implements View.OnClickListener
{
    final SubscriptionAdapter adapter;
    
    /**
     * Holds the record captured when the row was bound. The confirm step reads its product type
     * and product code from here.
     */
    final OrderRecordBean orderRecord;
    
    RenewalCancelClickListener(SubscriptionAdapter adapter, OrderRecordBean orderRecord)
    {
        this.adapter = adapter;
        this.orderRecord = orderRecord;
    }
    
    @Override
    public void onClick(View v)
    {
        try
        {
            new CustomDialog(adapter.context,
                R.drawable.custom_dialog_login_img,
                R.string.cancel_sub_order_content,
                R.drawable.custom_dialog_button_blue,
                R.string.common_ok,
                0,
                R.drawable.custom_dialog_button_blue,
                R.string.common_cancel_lower,
                0, new RenewalCancelConfirmListener(this)).refresh();
        }
        catch (Exception e)
        {
            // Any exception thrown while building or refreshing the dialog is only logged, so a
            // failed tap leaves the screen as it was.
            LogEx.e("AdapterSubscription", e.getMessage());
        }
    }
}
