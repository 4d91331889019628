/*
 * Closes the highlight colour popup without touching highlightColors, unlike the state listeners,
 * which also set or clear a row's colour.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {
    final ProfileManagerHighlightFragment outer;
    final PopupWindow popup;

    PopupDismissClickListener(ProfileManagerHighlightFragment outer, PopupWindow popup) {
        this.outer = outer;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
