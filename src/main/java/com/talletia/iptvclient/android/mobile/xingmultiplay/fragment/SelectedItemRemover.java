/*
 * Removes the tapped entry from TVListFragment's selection grid and redraws both the grid and the
 * channel list. It then reapplies the rule that the confirm button is enabled only with three or
 * more selections.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ahmobile.android.tvclient.R;

class SelectedItemRemover implements AdapterView.OnItemClickListener {

    final TVListFragment fragment;

    SelectedItemRemover(TVListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes selectedPrograms directly, so the grid must show that list in the same
        // order.
        this.fragment.selectedPrograms.remove(position);
        this.fragment.gridAdapter.notifyDataSetChanged();
        this.fragment.programAdapter.setSelectedPrograms(this.fragment.selectedPrograms);
        this.fragment.programAdapter.notifyDataSetChanged();
        // Example: removing one of three picks leaves two, which greys out and disables confirm;
        // removing one of four leaves it enabled.
        if(this.fragment.selectedPrograms.size() >= 3) {
            this.fragment.confirmButton.setBackgroundColor(this.fragment.getResources().getColor(R.color.multiplayer_editbutton_bg));
            this.fragment.confirmButton.setEnabled(true);
        } else {
            this.fragment.confirmButton.setBackgroundColor(this.fragment.getResources().getColor(R.color.series_detail_info_light));
            this.fragment.confirmButton.setEnabled(false);
        }

    }
}
