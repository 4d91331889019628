/*
 * Click handler for one card slot: on click it passes the first data entry of its element to the
 * holder's dispatchElementClick, which decides what to open.
 */
package com.talletia.iptvclient.android.mobile.vod.ui.columnview;

import android.view.View;

import com.talletia.iptvclient.android.common.javabean.CardElementBean;

class CardClickListener implements View.OnClickListener{
    final ColumnViewHolder holder;
    final CardElementBean element;

    CardClickListener(ColumnViewHolder holder, CardElementBean element) {
        this.holder = holder;
        this.element = element;
    }

    @Override
    public void onClick(View v) {
        holder.dispatchElementClick(element.getElements().get(0));
    }
}
