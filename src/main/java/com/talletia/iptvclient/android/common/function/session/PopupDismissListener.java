/*
 * On popup dismissal, marks OrderHelper's popup as not visible, skipping a null popup.
 */
package com.talletia.iptvclient.android.common.function.session;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final OrderHelper host;

    PopupDismissListener(OrderHelper host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        if (host.popup != null) {
            host.popup.setVisible(false);
        }
    }
}
