/*
 * Serves a fixed list of prebuilt views to a ViewPager and uses each view as its own page key.
 * instantiateItem attaches the view and returns it, isViewFromObject compares by equality, and
 * destroyItem detaches it again.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class PlayerPagerAdapter extends PagerAdapter {
    final PlayerFragment fragment;
    final List views;
    PlayerPagerAdapter(PlayerFragment playerFragment, List listViews) {
           this.fragment = playerFragment;
           this.views = listViews;
       }

       @Override
       public int getCount() {
           return views.size();
       }

       @Override
       public boolean isViewFromObject(View view, Object object) {
           return view.equals(object);
       }

       @Override
       public Object instantiateItem(ViewGroup container, int position) {
            // addView throws for a view that already has a parent, so every list entry must be a
            // distinct view that is not attached elsewhere.
            container.addView((View) views.get(position));
            return views.get(position);
   }
       @Override
       public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
   }
}
