/*
 * Pager adapter over a fixed list of fragments: page i is fragments.get(i) and the page count is
 * the list size, so the list must not be null.
 */
package com.talletia.iptvclient.android.mobile.vod.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class RankAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public RankAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
