/*
 * Select-all toggle for the current pager page: when every item is already selected it leaves
 * select mode and deselects all, otherwise it enters select mode and selects all.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.View;

class SelectToggleClickListener implements View.OnClickListener {
    final DownloadNewFragment fragment;

    SelectToggleClickListener(DownloadNewFragment downloadNewFragment) {
        this.fragment = downloadNewFragment;
    }

    @Override
    public void onClick(View view) {
        // Needs at least one selected item; with none the tap does nothing.
        if (((DownloadBaseFragment) this.fragment.pages.get(this.fragment.viewPager.getCurrentItem())).getSelectedItems().size() != 0) {
            if (((DownloadBaseFragment) this.fragment.pages.get(this.fragment.viewPager.getCurrentItem())).isAllSelected()) {
                // The fragment and the current page are updated together; other pages keep their
                // own select state.
                this.fragment.setSelectMode(false);
                ((DownloadBaseFragment) this.fragment.pages.get(this.fragment.viewPager.getCurrentItem())).setSelectMode(false);
                ((DownloadBaseFragment) this.fragment.pages.get(this.fragment.viewPager.getCurrentItem())).deselectAll();
                return;
            }
            this.fragment.setSelectMode(true);
            ((DownloadBaseFragment) this.fragment.pages.get(this.fragment.viewPager.getCurrentItem())).setSelectMode(true);
            ((DownloadBaseFragment) this.fragment.pages.get(this.fragment.viewPager.getCurrentItem())).selectAll();
        }
    }
}
