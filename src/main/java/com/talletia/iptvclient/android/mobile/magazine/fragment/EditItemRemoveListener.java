package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.talletia.iptvclient.android.mobile.magazine.adapter.MagazineEditAdapter;

/**
 * Removes the program at the position the edit adapter reports.
 */
class EditItemRemoveListener implements MagazineEditAdapter.ItemRemoveListener {
    final InitAdapterRunnable outer;

    EditItemRemoveListener(InitAdapterRunnable paramInitAdapterRunnable) {
        this.outer = paramInitAdapterRunnable;
    }

    @Override
    public void onItemRemove(int paramInt) {
        // A position at or past the end removes nothing, but refreshSelection still runs.
        if (this.outer.fragment.selectedPrograms.size() > paramInt) {
            this.outer.fragment.selectedPrograms.remove(paramInt);
        }
        this.outer.fragment.refreshSelection();
    }
}
