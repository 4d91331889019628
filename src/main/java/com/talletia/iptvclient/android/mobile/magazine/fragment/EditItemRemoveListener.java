/*
 * Removes a program from the shared selection when the edit strip reports a removal. It reaches
 * the fragment through the InitAdapterRunnable that registered it.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.talletia.iptvclient.android.mobile.magazine.adapter.MagazineEditAdapter;

class EditItemRemoveListener implements MagazineEditAdapter.ItemRemoveListener {
    final InitAdapterRunnable outer;

    EditItemRemoveListener(InitAdapterRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onItemRemove(int position) {
        // An index at or past the list size removes nothing; for example, position 3 with three
        // items. The selection is refreshed either way.
        if (this.outer.fragment.selectedPrograms.size() > position) {
            this.outer.fragment.selectedPrograms.remove(position);
        }
        this.outer.fragment.refreshSelection();
    }
}
