/*
 * Passes a click on one adapter row to the adapter's item listener, with the position fixed when
 * this object was made.
 */
package com.talletia.iptvclient.android.mobile.login.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener{

    final ItemAdapter owner;
    final int position;

    ItemClickListener(ItemAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Clicks are dropped while the adapter is busy.
        if (owner.isBusy()) {
            return;
        }
        if (owner.listener != null) {
            owner.listener.onItemClick(this.position);
        }
    }
}
