/*
 * Hands the save button's click to the highlight fragment, which holds highlightColors and
 * performs the save in saveHighlights.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

class HighlightSaveClickListener implements View.OnClickListener {
    final ProfileManagerHighlightFragment fragment;

    HighlightSaveClickListener(ProfileManagerHighlightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.saveHighlights();
    }
}
