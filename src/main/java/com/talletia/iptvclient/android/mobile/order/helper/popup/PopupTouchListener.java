/*
 * While outside touches are disabled, forwards each touch event to the popup's content view. When
 * the popup is focusable, it reports the event consumed so PopupWindow skips its own handling.
 */
package com.talletia.iptvclient.android.mobile.order.helper.popup;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener
{
    final PaymentOrderPopup popup;

    PopupTouchListener(PaymentOrderPopup popup)
    {
        this.popup = popup;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        if (!popup.isOutsideTouchable())
        {
            View localView = popup.getContentView();
            if (localView != null)
                localView.dispatchTouchEvent(event);
        }
        return (popup.isFocusable()) && (!popup.isOutsideTouchable());
    }
}
