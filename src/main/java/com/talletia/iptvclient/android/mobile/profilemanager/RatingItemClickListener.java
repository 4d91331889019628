/*
 * Updates the rating fragment's selected level when a row at a given adapter position is tapped.
 * It then refreshes the list and clears the selected names.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

class RatingItemClickListener implements View.OnClickListener
{
    final ProfileManagerRatingFragmentSecond.RatingAdapter holder;
    final int position;

    RatingItemClickListener(ProfileManagerRatingFragmentSecond.RatingAdapter holder, int position)
    {
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View view)
    {
        // Tapping the currently selected level steps it back by one
        if (this.holder.fragment.currentLevelIndex == this.position + 1)
        {
            // Example: position 2 with index 3 drops the index to 2.
            this.holder.fragment.currentLevelIndex = this.position;
        }
        else
        {
            // Otherwise the index becomes position + 1. Position 2 with index 1 gives 3.
            this.holder.fragment.currentLevelIndex = this.position + 1;
        }

        // Index 0 is reachable only by tapping position 0 while index is 1, and it unchecks
        // blocking.
        if (this.holder.fragment.currentLevelIndex == 0)
        {
            this.holder.fragment.blockCheck.setChecked(false);
        }

        this.holder.fragment.adapter.notifyDataSetChanged();
        // Cleared after the refresh request, which runs later.
        this.holder.fragment.selectedNames.clear();
    }
}
