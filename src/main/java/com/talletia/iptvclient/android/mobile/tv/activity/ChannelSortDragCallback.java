package com.talletia.iptvclient.android.mobile.tv.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.tv.ui.DragListView;

/**
 * Drag rules of the channel sort list: a row is picked up by its move handle, and each step of
 * the drag swaps it with its neighbour.
 */
class ChannelSortDragCallback extends DragListView.DefaultDragCallback {
    final ChannelSortActivity activity;

    ChannelSortDragCallback(ChannelSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canDrag(View dragChild, int x, int y) {
        View handle = dragChild.findViewById(R.id.dl_plugin_move);
        return handle != null && x >= dragChild.getLeft() + handle.getLeft();
    }

    @Override
    public boolean canSwap(int from, int to) {
        return true;
    }

    @Override
    public Bitmap decorateDragBitmap(View item, Bitmap bitmap) {
        return bitmap;
    }

    @Override
    public void prepareDragView(View dragView) {
    }

    @Override
    public void animateSwap(int from, int to, View dragView, View toView) {
        activity.adapter.swapChannels(from, to);
        super.animateSwap(from, to, dragView, toView);
    }
}
