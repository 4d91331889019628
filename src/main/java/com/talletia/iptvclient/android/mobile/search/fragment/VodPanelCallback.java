/*
 * Reacts to events from the ProgramListDialog that a VOD result opens. onRefresh and onDismiss
 * both stop the loading animation if it is running and hide the loading image, then refresh the
 * dialog against the grid view or dismiss it. onShow and onHide forward to the fragment's listener
 * as load start and load end. A null dialog or listener is skipped.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.search.ui.ProgramListDialog;

class VodPanelCallback implements ProgramListDialog.SearchDialogListener {
    final SearchVodFragment.VodAdapter holder;

    VodPanelCallback(SearchVodFragment.VodAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onRefresh() {
        // Stops the spinner VodPlayClickListener started while the dialog was being built.
        if (holder.fragment.loadingAnimation != null && holder.fragment.loadingAnimation.isRunning()) {
            holder.fragment.loadingAnimation.stop();
        }
        holder.fragment.loadingImage.setVisibility(View.GONE);
        if (holder.fragment.searchDialog != null) {
            holder.fragment.searchDialog.refresh(holder.fragment.gridView);
        }
    }

    @Override
    public void onDismiss() {
        if (holder.fragment.loadingAnimation != null && holder.fragment.loadingAnimation.isRunning()) {
            holder.fragment.loadingAnimation.stop();
        }
        holder.fragment.loadingImage.setVisibility(View.GONE);
        if (holder.fragment.searchDialog != null) {
            // Only dismissed here; the searchDialog field still holds the dialog afterwards.
            holder.fragment.searchDialog.dismiss();
        }
    }

    @Override
    public void onShow() {
        if (holder.fragment.listener != null) {
            holder.fragment.listener.onLoadStart();
        }
    }

    @Override
    public void onHide() {
        if (holder.fragment.listener != null) {
            holder.fragment.listener.onLoadEnd();
        }
    }
}
