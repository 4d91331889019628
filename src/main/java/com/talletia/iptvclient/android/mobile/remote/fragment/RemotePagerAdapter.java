/*
 * Serves a fixed list of ready-made views as pager pages: instantiateItem attaches the view at a
 * position and returns it as its key, so isViewFromObject is an identity check, and destroyItem
 * detaches it. The list is the fragment's own, not a copy.
 */
package com.talletia.iptvclient.android.mobile.remote.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** The remote's pads as pager pages. */
class RemotePagerAdapter extends PagerAdapter {
    final List<View> pages;

    RemotePagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
