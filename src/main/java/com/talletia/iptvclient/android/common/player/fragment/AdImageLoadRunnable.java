/*
 * Loads an ad's image URL into its AdImageView with Glide, then posts an AdImageHideRunnable on
 * the player's ad handler to hide it after the ad's show time.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.bumptech.glide.Glide;
import com.talletia.iptvclient.android.common.customview.view.imageview.AdImageView;

class AdImageLoadRunnable implements Runnable {
    final  SinglePlayerFragment player;
    final  AdImageView adImage;



    AdImageLoadRunnable(SinglePlayerFragment player, AdImageView adImage) {
        this.player = player;
        this.adImage = adImage;
    }



    @Override
    public void run() {

        Glide.with(player.getActivity()).load(adImage.getImageUrl()).into(adImage);

        // The switch has only a default branch, so the hide is scheduled for every ad type.
        switch (adImage.getAdType()) {
            default:
                // hide the ad after its display duration (seconds)
                player.adHandler.postDelayed(new AdImageHideRunnable(this), adImage.getShowSeconds() * 1000);
                break;
        }
    }


}
