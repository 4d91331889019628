/*
 * Removes a tapped item from the program edit list, then redraws the edit grid and refreshes the
 * date page that is currently shown.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.View;
import android.widget.AdapterView;

class LiveTVItemClickListener implements AdapterView.OnItemClickListener {
    final LiveTVFragment fragment;

    LiveTVItemClickListener(LiveTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Removal is by object, so the first element equal to the adapter's item at i is taken
        // out.
        fragment.editItemList.remove(fragment.programEditAdapter.getItem(i));
        fragment.programEditAdapter.notifyDataSetChanged();
        fragment.pages.get(fragment.dateViewPager.getCurrentItem()).refresh();
    }
}
