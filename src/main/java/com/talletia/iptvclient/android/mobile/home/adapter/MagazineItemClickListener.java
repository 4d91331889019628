/*
 * Turns a magazine card click into a list index: the raw adapter position modulo the current
 * magazine count, so position 5 with 2 magazines reports 1.
 */
package com.talletia.iptvclient.android.mobile.home.adapter;

import android.view.View;

class MagazineItemClickListener implements View.OnClickListener {
final MagazineAdapter adapter;
    final int position;

    MagazineItemClickListener(MagazineAdapter magazineAdapter, int position) {
        this.adapter = magazineAdapter;
        this.position = position;
    }

    public void onClick(View v) {
        if(adapter.listener != null){
            adapter.listener.onItemClick(position % adapter.magazines.size());
        }
    }
}
