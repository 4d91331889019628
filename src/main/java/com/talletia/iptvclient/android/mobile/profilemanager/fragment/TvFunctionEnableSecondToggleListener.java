/*
 * Flips the selected state of recordingsIcon on each click. It sets fragment.selectedTitle to the
 * trimmed recordingsLabel text when the icon becomes selected, and to an empty string when it is
 * cleared.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import android.view.View;

/**
 * Handles toggle of the recordings option.
 */
class TvFunctionEnableSecondToggleListener implements View.OnClickListener {

    final TVFuctionEnableFragment fragment;

    TvFunctionEnableSecondToggleListener(TVFuctionEnableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The subscribe toggle writes the same selectedTitle, so whichever icon was clicked last
        // sets its value.
        if (fragment.recordingsIcon.isSelected()) {
            fragment.recordingsIcon.setSelected(false);
            fragment.selectedTitle = "";
        } else {
            fragment.recordingsIcon.setSelected(true);
            fragment.selectedTitle = fragment.recordingsLabel.getText().toString().trim();
        }
    }
}
