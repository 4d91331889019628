package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

/**
 * The back icon of the highlight page: saves the keywords as the back key does.
 */
class HighlightBackClickListener implements View.OnClickListener {
    final ProfileManagerHighlightFragment fragment;

    HighlightBackClickListener(ProfileManagerHighlightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.saveHighlights();
    }
}
