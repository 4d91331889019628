/*
 * Opens the fragment's folder popup on click. The popup is built on first use and then reused.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.fragment;

import android.view.View;

/**
 * OnClickListener class
 */
class AlbumPopupClickListener implements View.OnClickListener {
    final AlbumFragment fragment;

    AlbumPopupClickListener(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showFolderPopup();
    }
}
