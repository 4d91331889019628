/*
 * Forwards a row click to the outer panel's listener with the position and row view stored at
 * creation, not with the clicked view.
 */
package com.talletia.iptvclient.android.common.player.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ProgramEditPanel outer;
    final int position ;
    final View view;

    ItemClickListener(ProgramEditPanel outer, int position, View view) {
        this.outer = outer;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        outer.listener.onItemClick(position, view)
        ;
    }
}
