/*
 * Click handler holding a ThirdColumnViewHolder and one ProgramBean; each click forwards that same
 * item, fixed at construction, to the holder's onItemClick.
 */
package com.talletia.iptvclient.android.mobile.vod.ui.columnview;

import android.view.View;

import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;

class SecondItemClickListener implements View.OnClickListener {
    final ThirdColumnViewHolder holder;
    final ProgramBean item;

    SecondItemClickListener(ThirdColumnViewHolder holder, ProgramBean item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        holder.onItemClick(item);
    }
}
