/*
 * Clears the colour of one highlight row. It closes the popup, deletes the entry keyed by the
 * row's position from highlightColors, and tells the adapter to redraw so the list reflects the
 * removal.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;
import android.widget.PopupWindow;

class HighlightStateClearClickListener implements View.OnClickListener {
    final ProfileManagerHighlightFragment outer;
    final PopupWindow popup;
    final int position;

    HighlightStateClearClickListener(ProfileManagerHighlightFragment outer, PopupWindow popup, int position) {
        this.outer = outer;
        this.popup = popup;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        outer.highlightColors.remove(Integer.valueOf(position));
        outer.adapter.notifyDataSetChanged();
    }
}
