/*
 * Handles a click on a profile row's delete area: it reports the swiped row's adapter position for
 * removal, then snaps that row shut and marks the swipe closed.
 */
package com.talletia.iptvclient.android.mobile.booking.ui;

import android.view.View;

class ProfileDeleteListener implements View.OnClickListener{

    final ItemRemoveRecyclerView recyclerView;

    ProfileDeleteListener(ItemRemoveRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View view) {
        // Handle delete event
        recyclerView.itemActionListener.onItemRemove(recyclerView.position);
        recyclerView.contentView.scrollTo(0, 0);
        // 0 is the value of the view's private stateClosed.
        recyclerView.swipeState = 0;
    }
}
