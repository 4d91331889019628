/*
 * Per-row click handler for the channel-block list. It flips that row's entry in the adapter's
 * position-to-checked map and redraws the list. When no row is left checked, it unticks the
 * screen's block checkbox.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

class ProfileBlackItemClickListener implements View.OnClickListener{
    final ProfileChannelBlack.ChannelBlackAdapter holder;
    final int position;

    ProfileBlackItemClickListener(ProfileChannelBlack.ChannelBlackAdapter holder, int position){
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The map value is unboxed, so a position with no entry throws NullPointerException. Every
        // row position must be filled in before clicks arrive.
        if (this.holder.checkedStates.get(this.position)) {
            this.holder.checkedStates.put(this.position, false);
            this.holder.setCheckedStates(this.holder.checkedStates);
        } else {
            this.holder.checkedStates.put(this.position, true);
            this.holder.setCheckedStates(this.holder.checkedStates);
        }

        this.holder.notifyDataSetChanged();
        int checkedCount = 0;

        // Keys 0 to size-1 are read as row positions. For example, two checked rows out of five
        // count 2 and leave the checkbox alone.
        for(int index = 0; index < this.holder.checkedStates.size(); ++index) {
            if (this.holder.checkedStates.get(index)) {
                ++checkedCount;
            }
        }

        if (checkedCount == 0) {
            this.holder.channelBlack.blockCheckBox.setChecked(false);
        }

    }
}
