/*
 * Hides the ShortCutNavFragment panel when the bound view is clicked, via the fragment's hide().
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

class ShortCutNavHideClickListener implements View.OnClickListener {
    final ShortCutNavFragment fragment;

    ShortCutNavHideClickListener(ShortCutNavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hide();
    }
}
