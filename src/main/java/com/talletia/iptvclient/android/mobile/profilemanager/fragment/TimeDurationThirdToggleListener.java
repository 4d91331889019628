/*
 * Click handler for the one-hour row. Clicking a shown check image hides it. Otherwise the image
 * is shown, duration takes the trimmed hours1Text and selectedDuration takes "1".
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import android.view.View;

/**
 * Handles selection of the one-hour duration option and resets sibling selections.
 */
class TimeDurationThirdToggleListener implements View.OnClickListener {

    final TimeDurationFragment fragment;

    TimeDurationThirdToggleListener(TimeDurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When the image is hidden, duration and selectedDuration are left untouched, so they
        // still hold the last selected row's values.
        if (fragment.selectHours1Image.isShown()) {
            fragment.selectHours1Image.setVisibility(View.GONE);
        } else {
            fragment.selectHours1Image.setVisibility(View.VISIBLE);
            fragment.duration = fragment.hours1Text.getText().toString().trim();
            fragment.selectedDuration = "1";
        }
        fragment.selectAnableImage.setVisibility(View.GONE);
        fragment.selectHours2Image.setVisibility(View.GONE);
        fragment.selectMin20Image.setVisibility(View.GONE);
        fragment.selectMin15Image.setVisibility(View.GONE);
    }
}
