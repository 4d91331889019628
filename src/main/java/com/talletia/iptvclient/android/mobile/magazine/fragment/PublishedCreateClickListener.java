/*
 * Click handler that calls confirmCancel on the published magazines fragment it was given.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

class PublishedCreateClickListener implements View.OnClickListener {
    final MagazinePublishedFragment fragment;

    PublishedCreateClickListener(MagazinePublishedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmCancel();
    }
}
