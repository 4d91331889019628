package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;

/**
 * The buttons of the magazine preview: edit opens step 3, statistics the rating statistics, back
 * closes the page.
 */
class MagazinePreviewPageClickListener implements View.OnClickListener {
    final MagazinePreviewFragment fragment;

    MagazinePreviewPageClickListener(MagazinePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_edit) {
            fragment.openEdit();
        } else if (v.getId() == R.id.txt_statistics) {
            fragment.openStatistics();
        } else if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
