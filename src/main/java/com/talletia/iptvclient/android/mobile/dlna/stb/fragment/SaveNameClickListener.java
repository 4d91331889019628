/*
 * Passes the click to STBChangeNameFragment.save, which checks the name before storing it.
 */
package com.talletia.iptvclient.android.mobile.dlna.stb.fragment;

import android.view.View;

/** Saves the box's new name. */
class SaveNameClickListener implements View.OnClickListener {
    final STBChangeNameFragment fragment;

    SaveNameClickListener(STBChangeNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.save();
    }
}
