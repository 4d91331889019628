/*
 * Moves the fragment to its next hot-tag page on each click and redraws it, wrapping back to page
 * 0 after the last one.
 */
package com.talletia.iptvclient.android.mobile.personaltag.fragment;

import android.view.View;

/**
 * cycle button click listener.
 */
class CycleClickListener implements View.OnClickListener {

    CycleClickListener(PersonalizedTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pageIndex++;
        // The modulo keeps the index within 0 to pageCount-1; for example, with 3 pages index 2
        // becomes 3 and then 0.
        fragment.pageIndex = fragment.pageIndex % fragment.pageCount;
        fragment.showHotTagPage();
    }

    final PersonalizedTagFragment fragment;
}
