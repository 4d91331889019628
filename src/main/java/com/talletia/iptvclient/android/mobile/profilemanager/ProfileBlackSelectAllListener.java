/*
 * Click handler on the channel-block screen that counts the checked rows in the adapter's state
 * map. It unticks the block checkbox when none are checked and changes no row state itself.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

import java.util.HashMap;

class ProfileBlackSelectAllListener implements View.OnClickListener {
    final ProfileChannelBlack channelBlack;

    ProfileBlackSelectAllListener(ProfileChannelBlack black){
        this.channelBlack = black;
    }

    @Override
    public void onClick(View view) {
        HashMap<Integer, Boolean> checkedStates = channelBlack.adapter.getCheckedStates();
        int checkedCount = 0;

        // Each key from 0 to size-1 must map to a value, or unboxing throws.
        for(int index = 0; index < checkedStates.size(); ++index) {
            if (checkedStates.get(index)) {
                ++checkedCount;
            }
        }

        if (checkedCount == 0) {
            channelBlack.blockCheckBox.setChecked(false);
        }

    }
}
