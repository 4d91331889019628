/*
 * Feeds a list of fragments to a ViewPager, one page per entry in list order. Pager position i
 * returns the i-th fragment, and a null list yields zero pages.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SowingListAdapter extends FragmentPagerAdapter
{
    private List<Fragment> fragments;

    private FragmentManager fragmentManager;

    public SowingListAdapter(FragmentManager fm, List<Fragment> fragments)
    {
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i)
    {
        return fragments.get(i);
    }

    @Override
    public int getCount()
    {
        return fragments == null ? 0 : fragments.size();
    }
}
