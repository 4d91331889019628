/*
 * Click handler that asks the fragment to reload its recording list through refreshList.
 */
package com.talletia.iptvclient.android.mobile.npvr.view;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final NpvrRecordingsFragment fragment;

    RefreshClickListener(NpvrRecordingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshList();
    }
}
