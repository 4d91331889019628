/*
 * Click listener carrying a row index captured at bind time; on click it forwards that index to
 * the adapter's remove listener, or does nothing if none is set.
 */
package com.talletia.iptvclient.android.mobile.magazine.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final MagazineEditAdapter adapter;
    final int position;

    PositionClickListener(MagazineEditAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.removeListener != null) {
            adapter.removeListener.onItemRemove(position);
        }
    }
}
