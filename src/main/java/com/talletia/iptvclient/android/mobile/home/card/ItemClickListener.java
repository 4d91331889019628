/*
 * Forwards a tap on a card slot's image to the holder's onElementClick, passing the first child of
 * the slot's element, which is the same child the slot displays.
 */
package com.talletia.iptvclient.android.mobile.home.card;

import android.view.View;

import com.talletia.iptvclient.android.common.javabean.CardElementBean;

class ItemClickListener implements View.OnClickListener {
    private final CardViewHolder holder;
    private final CardElementBean item;

    ItemClickListener(CardViewHolder holder, CardElementBean item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.onElementClick(item.getElements().get(0));
    }
}
