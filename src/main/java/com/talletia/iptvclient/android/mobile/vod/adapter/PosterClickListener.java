/*
 * Click handler for one poster image that forwards the ProgramBean it was built with to the item
 * listener of the given VideoPosterAdapter; the holder is stored but not read in onClick.
 */
package com.talletia.iptvclient.android.mobile.vod.adapter;

import android.view.View;

import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;

class PosterClickListener implements View.OnClickListener {
    final VideoPosterAdapter.PosterHolder holder;
    final ProgramBean item;
    final VideoPosterAdapter adapter;

    PosterClickListener(VideoPosterAdapter.PosterHolder holderVar, ProgramBean program, VideoPosterAdapter adapter) {
        this.holder = holderVar;
        this.adapter = adapter;
        this.item = program;
    }

    @Override
    public void onClick(View view) {
        // Reads adapter.clickListener at click time, so a listener replaced after binding still
        // receives the click.
        adapter.clickListener.onItemClick(item);
    }
}
