/*
 * Click handler for one program card: it keeps the VideoColumnViewHolder and the ProgramBean it
 * was built with, and on each click passes that fixed item to the holder's openItem.
 */
package com.talletia.iptvclient.android.mobile.vod.ui.columnview;

import android.view.View;

import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;

class ItemClickListener implements View.OnClickListener {
    final VideoColumnViewHolder holder;
    final ProgramBean item;

    ItemClickListener(VideoColumnViewHolder holder, ProgramBean item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        holder.openItem(item);
    }
}
