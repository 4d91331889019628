/*
 * A click on a level row changes the fragment's selected level only while the fragment is
 * editable, then redraws the level list.
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import android.view.View;

class LevelItemClickListener implements View.OnClickListener {

    final int position;
    final LevelModificationFragment.LevelAdapter adapter;

    LevelItemClickListener(LevelModificationFragment.LevelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.fragment.editable) {
            // Row p stands for level p + 1, and tapping the already selected row lowers the level
            // by one. For example, row 2 (level 3) drops to level 2, and row 0 drops to 0.
            if (this.adapter.fragment.selectedLevel == this.position + 1) {
                this.adapter.fragment.selectedLevel = this.position;
            } else {
                this.adapter.fragment.selectedLevel = this.position + 1;
            }

            this.adapter.fragment.levelAdapter.notifyDataSetChanged();
        }
    }
}
