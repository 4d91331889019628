/*
 * Opens the delete confirmation only when the current pager page has at least one selected item,
 * then leaves select mode on the fragment and on every page; a tap with nothing selected is
 * ignored.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.View;

class BatchDeleteTextClickListener implements View.OnClickListener {
    final DownloadNewFragment fragment;

    BatchDeleteTextClickListener(DownloadNewFragment downloadNewFragment) {
        this.fragment = downloadNewFragment;
    }

    @Override
    public void onClick(View view) {
        if (((DownloadBaseFragment) this.fragment.pages.get(this.fragment.viewPager.getCurrentItem())).getSelectedItems().size() != 0) {
            this.fragment.showDeleteConfirm(true);
            this.fragment.setSelectMode(false);
            // Loops over all pages, not just the current one, so no page is left in select mode.
            for (int i = 0; i < this.fragment.pages.size(); i++) {
                ((DownloadBaseFragment) this.fragment.pages.get(i)).setSelectMode(false);
            }
        }
    }
}
