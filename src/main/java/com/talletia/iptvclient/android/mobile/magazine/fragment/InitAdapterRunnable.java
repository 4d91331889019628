/*
 * Builds the horizontal strip of selected programs. It attaches a horizontal LinearLayoutManager
 * and a MagazineEditAdapter over the fragment's selectedPrograms to programEditRecycler, then
 * wires a removal listener back to the same list. The fragment's activity and recycler must be set
 * before run is called.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.talletia.iptvclient.android.mobile.magazine.adapter.MagazineEditAdapter;

class InitAdapterRunnable implements Runnable {
    final MagazineSearchAddFragment fragment;

    InitAdapterRunnable(MagazineSearchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.fragment.activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.fragment.programEditRecycler.setLayoutManager(layoutManager);
        this.fragment.programEditAdapter = new MagazineEditAdapter(this.fragment.activity, this.fragment.selectedPrograms);
        this.fragment.programEditRecycler.setAdapter(this.fragment.programEditAdapter);
        if (this.fragment.programEditAdapter != null) {
            this.fragment.programEditAdapter.notifyDataSetChanged();
            // The listener receives this runnable and reaches the fragment through its fragment
            // field.
            this.fragment.programEditAdapter.setRemoveListener(new EditItemRemoveListener(this));
        }
    }
}
