/*
 * Builds the program edit adapter once the edit grid has been laid out, binding it to the
 * fragment's editItemList and its current editMode.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.ViewTreeObserver;

import com.talletia.iptvclient.android.common.player.adapter.ProgramEditAdapter;

class LiveTVLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LiveTVFragment fragment;

    LiveTVLayoutListener(LiveTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes this run once per registration, because a global layout
        // callback fires on every layout pass.
        fragment.editGridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fragment.programEditAdapter = new ProgramEditAdapter(fragment.activity, fragment.editItemList, fragment.editMode);
        fragment.editGridView.setAdapter(fragment.programEditAdapter);
        fragment.programEditAdapter.notifyDataSetChanged();
    }
}
