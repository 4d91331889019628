/*
 * Handles a tap on one card slot by passing the element's first data entry to the holder's
 * openElement; the holder attaches it only when that entry exists.
 */
package com.talletia.iptvclient.android.mobile.home.card;

import android.view.View;

import com.talletia.iptvclient.android.common.javabean.CardElementBean;

class CardClickListener implements View.OnClickListener {
    private final TwoRowCardViewHolder holder;
    private final CardElementBean element;

    CardClickListener(TwoRowCardViewHolder holder, CardElementBean element) {
        this.holder = holder;
        this.element = element;
    }

    @Override
    public void onClick(View v) {
        holder.openElement(element.getElements().get(0));
    }
}
