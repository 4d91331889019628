package com.talletia.iptvclient.android.common.customview.viewgroup.gridview.draggridview;

/**
 * An adapter of a drag-to-sort grid: told to move an item when the user drops it elsewhere.
 */
public interface DragGridAdapter {
    void reorderItems(int oldPosition, int newPosition);
}
