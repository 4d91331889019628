/*
 * Assigns colour state 1 to one highlight row. The popup closes, highlightColors maps the row's
 * position to 1, replacing any earlier state for that position, and the adapter redraws the list.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;
import android.widget.PopupWindow;

class HighlightStateOneClickListener implements View.OnClickListener {
    final ProfileManagerHighlightFragment outer;
    final PopupWindow popup;
    final int position;

    HighlightStateOneClickListener(ProfileManagerHighlightFragment outer, PopupWindow popup, int position) {
        this.outer = outer;
        this.popup = popup;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        outer.highlightColors.put(position, 1);
        outer.adapter.notifyDataSetChanged();
    }
}
