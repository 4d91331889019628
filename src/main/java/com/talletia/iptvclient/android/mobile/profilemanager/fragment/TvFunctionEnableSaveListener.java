/*
 * Forwards a click on the attached view to fragment.saveFunctions and keeps no state of its own.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import android.view.View;

/**
 * Triggers saving of the selected TV function.
 */
class TvFunctionEnableSaveListener implements View.OnClickListener {

    final TVFuctionEnableFragment fragment;

    TvFunctionEnableSaveListener(TVFuctionEnableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.saveFunctions();
    }
}
