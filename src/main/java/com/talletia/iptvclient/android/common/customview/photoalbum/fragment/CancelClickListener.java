/*
 * Closes the hosting activity when cancel is clicked. A fragment with no activity ignores the
 * click.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.fragment;

import android.view.View;

/**
 * Cancel closes the album page without picking an image.
 */
class CancelClickListener implements View.OnClickListener {
    final AlbumFragment fragment;

    CancelClickListener(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
