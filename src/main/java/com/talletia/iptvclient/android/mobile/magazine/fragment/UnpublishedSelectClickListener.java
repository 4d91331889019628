/*
 * Despite its name, a click here opens the delete confirmation for the unpublished list.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

class UnpublishedSelectClickListener implements View.OnClickListener {
    final MagazineUnpublishedFragment fragment;

    UnpublishedSelectClickListener(MagazineUnpublishedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmDelete();
    }
}
