/*
 * Click handler on the channel-block screen whose only action is calling saveChanges on the owning
 * ProfileChannelBlack.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

class ProfileBlackCancelListener implements View.OnClickListener {
    final ProfileChannelBlack channelBlack;

    ProfileBlackCancelListener(ProfileChannelBlack black){
        this.channelBlack = black;
    }

    @Override
    public void onClick(View view) {
        this.channelBlack.saveChanges();
    }
}
