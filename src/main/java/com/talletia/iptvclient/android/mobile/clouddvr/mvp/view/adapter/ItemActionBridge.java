/*
 * Forwards the base list adapter's delete, check-change and edit callbacks to the owning
 * DvrItemAdapter's page listener as onItemDelete, onItemSelect and onItemEdit, with the same
 * position and checked state.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter;

/** Hands the list's row actions to the page's OnItemActionListener. */
class ItemActionBridge implements RecordingListAdapter.ItemActionListener {
    final DvrItemAdapter adapter;

    ItemActionBridge(DvrItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDeleteClick(int position) {
        // The listener is read from the adapter on every call, not cached, so a listener set or
        // replaced later is used, and while it is null each callback does nothing.
        if (adapter.actionListener != null) {
            adapter.actionListener.onItemDelete(position);
        }
    }

    @Override
    public void onCheckedChanged(int position, boolean isChecked) {
        if (adapter.actionListener != null) {
            adapter.actionListener.onItemSelect(position, isChecked);
        }
    }

    @Override
    public void onEditClick(int position) {
        if (adapter.actionListener != null) {
            adapter.actionListener.onItemEdit(position);
        }
    }
}
