/*
 * Handles a tap on a queue row. If that row's item id matches the item the cast manager reports as
 * current, it opens the expanded controls screen. Otherwise it passes the row's PlayParams and the
 * activity's status listener to the cast manager's addMediaListener. Nothing happens when either
 * the row or the current item is null.
 */
package com.talletia.iptvclient.android.common.googlecast.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.cast.MediaQueueItem;
import com.talletia.iptvclient.android.common.googlecast.GoogleCastManager;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final MediaQueueActivity activity;

    ItemClickListener(MediaQueueActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MediaQueueItem currentItem = GoogleCastManager.getInstance().getCurrentItem();
        if (this.activity.queueItems.get(position) != null && currentItem != null) {
            // getSelectedIndex holds the cast queue item id, which loadQueueItems copies there, so
            // this compares ids rather than list positions.
            if (currentItem.getItemId() == this.activity.queueItems.get(position).getSelectedIndex()) {
                Intent intent = new Intent(this.activity, ExpandedControlsActivity
                        .class);
                this.activity.startActivity(intent);
                return;
            }
            GoogleCastManager.getInstance().addMediaListener(this.activity.queueItems.get(position), this
                    .activity.remoteListener);
        }
    }
}
