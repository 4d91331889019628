package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

/**
 * Focus on the search box brings up the keyboard; losing it hides the keyboard.
 */
class SearchFocusListener implements View.OnFocusChangeListener {
    final MagazineSearchAddFragment fragment;

    SearchFocusListener(MagazineSearchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.showSoftInput(v);
        } else {
            fragment.hideSoftInput(v);
        }
    }
}
