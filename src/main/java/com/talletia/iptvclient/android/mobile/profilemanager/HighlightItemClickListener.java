/*
 * Forwards a tap on a highlight list row to the fragment, which opens the colour popup for that
 * row's position.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;
import android.widget.AdapterView;

class HighlightItemClickListener
        implements AdapterView.OnItemClickListener {
    final ProfileManagerHighlightFragment fragment;

    HighlightItemClickListener(ProfileManagerHighlightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        fragment.showColorPopup(position);
    }
}
