/*
 * Click handler of the edit label on the limit level page; each tap goes to
 * LevelModificationFragment.onEditClicked, which either starts editing or asks whether to save.
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import android.view.View;

class LevelEditClickListener implements View.OnClickListener {
    final LevelModificationFragment fragment;

    LevelEditClickListener(LevelModificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onEditClicked();
    }
}
