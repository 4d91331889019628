/*
 * Click handler for the anable row of the duration choice. If its check image is shown, the click
 * hides it. Otherwise the image is shown, duration takes the trimmed anableText and
 * selectedDuration takes "-1".
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import android.view.View;

/**
 * Handles selection of the "anable" duration option and resets sibling selections.
 */
class TimeDurationFirstToggleListener implements View.OnClickListener {

    final TimeDurationFragment fragment;

    TimeDurationFirstToggleListener(TimeDurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.selectAnableImage.isShown()) {
            fragment.selectAnableImage.setVisibility(View.GONE);
        } else {
            fragment.selectAnableImage.setVisibility(View.VISIBLE);
            fragment.duration = fragment.anableText.getText().toString().trim();
            fragment.selectedDuration = "-1";
        }
        // The other four images are hidden on every click, so at most one of the five rows appears
        // selected afterwards.
        fragment.selectHours2Image.setVisibility(View.GONE);
        fragment.selectHours1Image.setVisibility(View.GONE);
        fragment.selectMin20Image.setVisibility(View.GONE);
        fragment.selectMin15Image.setVisibility(View.GONE);
    }
}
