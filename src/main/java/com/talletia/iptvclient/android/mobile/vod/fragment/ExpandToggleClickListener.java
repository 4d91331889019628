/*
 * Click handler that expands or collapses the programs list of DetailProgramsInfoFragment by
 * flipping its expanded flag. The state lives in the fragment, so any other change to expanded is
 * seen on the next tap.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;

class ExpandToggleClickListener implements View.OnClickListener {
    final DetailProgramsInfoFragment fragment;

    ExpandToggleClickListener(DetailProgramsInfoFragment detailProgramsInfoFragment) {
        this.fragment = detailProgramsInfoFragment;
    }

    /**
     * Flips expanded and keeps the icon and the programs container in step; collapsed shows
     * detail_more_show_style.
     */
    @Override
    public void onClick(View view) {
        if (this.fragment.expanded) {
            this.fragment.expanded = false;
            this.fragment.expandIcon.setImageResource(R.drawable.detail_more_show_style);
            this.fragment.programsContainer.setVisibility(View.GONE);
            // Returning here keeps the collapse from falling through into the expand branch below.
            return;
        }
        this.fragment.expanded = true;
        this.fragment.expandIcon.setImageResource(R.drawable.detail_more_style);
        this.fragment.programsContainer.setVisibility(View.VISIBLE);
    }
}
