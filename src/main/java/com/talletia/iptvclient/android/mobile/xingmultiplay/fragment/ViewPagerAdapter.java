/*
 * Pager adapter over a fixed list of prebuilt views. Each page is the view at its position, added
 * to the container when instantiated and removed when destroyed, and the view itself serves as the
 * page key.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class ViewPagerAdapter extends PagerAdapter {

     final XingSinglePlayerFragment fragment;

     final List views;

     ViewPagerAdapter(XingSinglePlayerFragment fragment, List views) {
          this.fragment = fragment;
          this.views = views;
     }

     @Override
     public int getCount() {
          // The count follows the list size at each call; after changing the list, the pager needs
          // notifyDataSetChanged.
          return this.views.size();
     }

     @Override
     public boolean isViewFromObject(View view, Object object) {
          // Matches because instantiateItem returns the view itself as the key object.
          return view.equals(object);
     }

     @Override
     public Object instantiateItem(ViewGroup container, int position) {
          container.addView((View)this.views.get(position));
          return this.views.get(position);
     }

     @Override
     public void destroyItem(ViewGroup container, int position, Object object) {
          container.removeView((View)object);
     }
}
