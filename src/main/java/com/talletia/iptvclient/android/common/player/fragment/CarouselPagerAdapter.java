/*
 * Pages the carousel over a list whose items are the page Views themselves. Each page object is
 * the View taken from the list, added to the pager when instantiated and removed when destroyed.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

// 轮播适配器
class CarouselPagerAdapter extends PagerAdapter
{
    final SinglePlayerFragment singlePlayerFragment;

    /**
     * Every item must be a View, because each one is cast to View when it is added.
     */
    final List items;

    CarouselPagerAdapter(SinglePlayerFragment _singlePlayerFragment, List _items)
    {
        singlePlayerFragment = _singlePlayerFragment;
        items = _items;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // A page object is its own view, so equals on the two is the whole test.
        return view.equals(object);
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        container.addView((View) items.get(position));
        return items.get(position);
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }
}
