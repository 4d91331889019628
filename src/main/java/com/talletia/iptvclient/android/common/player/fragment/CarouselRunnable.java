/*
 * Moves the carousel pager on by one page and reposts the fragment's carouselRunnable on its
 * handler, so the loop repeats until the list is empty.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.util.ListUtil;

class CarouselRunnable implements Runnable {
   final PlayerFragment fragment;
   CarouselRunnable(PlayerFragment fragment) {
           this.fragment = fragment;
   }
       @Override
       public void run() {
           // A null or empty list returns without reposting, which ends the loop.
           if (ListUtil.isEmpty(fragment.carouselList)) {
               return;
           }
           int second = fragment.getCarouselInterval();

           // The index wraps around: with 3 items, page 2 goes to page 0. Passing false skips the
           // scroll animation.
           fragment.carouselPager.setCurrentItem(
                   (fragment.carouselPager.getCurrentItem() + 1) % fragment.carouselList.size(),
                   false);
           fragment.playerHandler.postDelayed(fragment.carouselRunnable, second * 1000);
       }
   }
