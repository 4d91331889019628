/*
 * Starts the publish confirmation for the unpublished magazine list.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

class UnpublishedActionClickListener implements View.OnClickListener {
    final MagazineUnpublishedFragment fragment;

    UnpublishedActionClickListener(MagazineUnpublishedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmPublish();
    }
}
