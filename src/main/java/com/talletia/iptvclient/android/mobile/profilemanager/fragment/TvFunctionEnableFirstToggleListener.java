/*
 * Flips the selected state of subscribeIcon on each click. It sets fragment.selectedTitle to the
 * trimmed subscribeLabel text when the icon becomes selected, or to an empty string when it is
 * cleared.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import android.view.View;

/**
 * Handles toggle of the subscribe option.
 */
class TvFunctionEnableFirstToggleListener implements View.OnClickListener {

    final TVFuctionEnableFragment fragment;

    TvFunctionEnableFirstToggleListener(TVFuctionEnableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The recordings toggle writes the same selectedTitle, so the last click on either icon
        // decides its value.
        if (fragment.subscribeIcon.isSelected()) {
            fragment.subscribeIcon.setSelected(false);
            fragment.selectedTitle = "";
        } else {
            fragment.subscribeIcon.setSelected(true);
            fragment.selectedTitle = fragment.subscribeLabel.getText().toString().trim();
        }
    }
}
