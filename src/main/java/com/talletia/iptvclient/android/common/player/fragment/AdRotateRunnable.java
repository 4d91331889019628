/*
 * Loads an ad image into its view, puts that view into the fragment's ad container chosen by the
 * ad's position, and then posts an AdHideRunnable on the fragment's handler to hide it once the
 * ad's display time has passed.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.bumptech.glide.Glide;
import com.talletia.iptvclient.android.common.customview.view.imageview.AdImageView;

class AdRotateRunnable implements Runnable {
   final PlayerFragment fragment;
   final AdImageView adView;
       AdRotateRunnable(PlayerFragment fragment, AdImageView iView) {
           this.fragment = fragment;
           this.adView = iView;
       }

       @Override
       public void run() {
           // A missing view or a null or finishing activity returns here, so no image is loaded
           // and no hide is scheduled.
           if (adView == null || fragment.activity == null || fragment.activity.isFinishing()) {
               return;
           }
           Glide.with(fragment.activity).load(adView.getImageUrl()).into(adView);
           // Positions 0, 1, 3 and 4 map to the four containers. Any other position still loads
           // the image and schedules the hide, but attaches the view nowhere.
           switch (adView.getPosition()) {
               case 0:
                   fragment.firstAdContainer.removeAllViews();
                   fragment.firstAdContainer.addView(adView);
                   break;
               case 1:
                   fragment.secondAdContainer.removeAllViews();
                   fragment.secondAdContainer.addView(adView);
                   break;
               case 3:
                   fragment.thirdAdContainer.removeAllViews();
                   fragment.thirdAdContainer.addView(adView);
                   break;
               case 4:
                   fragment.fourthAdContainer.removeAllViews();
                   fragment.fourthAdContainer.addView(adView);
                   break;
               default:
                   break;
           }
           // Seconds become milliseconds: a showSeconds of 5 hides the ad 5000 ms later.
           fragment.playerHandler.postDelayed(new AdHideRunnable(this), adView.getShowSeconds() * 1000);
       }
   }
