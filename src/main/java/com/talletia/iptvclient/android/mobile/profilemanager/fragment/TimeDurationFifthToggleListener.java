/*
 * Click handler for the fifteen-minute row of a five-row duration choice. If the row's check image
 * is shown, the click hides it. Otherwise the click shows the image, records the row's trimmed
 * text in duration and stores code "3" in selectedDuration.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import android.view.View;

/**
 * Handles selection of the fifteen-minute duration option and resets sibling selections.
 */
class TimeDurationFifthToggleListener implements View.OnClickListener {

    final TimeDurationFragment fragment;

    TimeDurationFifthToggleListener(TimeDurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Deselecting only hides the image; duration and selectedDuration keep their last values.
        if (fragment.selectMin15Image.isShown()) {
            fragment.selectMin15Image.setVisibility(View.GONE);
        } else {
            fragment.selectMin15Image.setVisibility(View.VISIBLE);
            fragment.duration = fragment.min15Text.getText().toString().trim();
            fragment.selectedDuration = "3";
        }
        fragment.selectAnableImage.setVisibility(View.GONE);
        fragment.selectHours2Image.setVisibility(View.GONE);
        fragment.selectHours1Image.setVisibility(View.GONE);
        fragment.selectMin20Image.setVisibility(View.GONE);
    }
}
