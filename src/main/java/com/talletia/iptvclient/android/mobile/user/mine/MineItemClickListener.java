/*
 * Forwards a click on a menu row to the adapter's item listener, passing the row position captured
 * when the row was bound.
 */
package com.talletia.iptvclient.android.mobile.user.mine;

import android.view.View;

/**
 *  menu点击监听
 *
 */

class MineItemClickListener implements View.OnClickListener {
    final MineMenuAdapter adapter;
    final int position;

    MineItemClickListener(MineMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // Read at click time, so a listener set after binding still receives clicks; clicks are
        // dropped while it is null.
        if(adapter.listener != null){
            adapter.listener.onItemClick(view,position);
        }

    }

}
