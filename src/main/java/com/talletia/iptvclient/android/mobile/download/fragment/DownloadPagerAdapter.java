/*
 * Serves the download manager's pages to a ViewPager from a list it shares with its creator, so
 * page count and order always follow that list and getItem returns the fragments stored in it.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** The download manager's two pages. */
class DownloadPagerAdapter extends FragmentPagerAdapter {
    final List<Fragment> pages;

    DownloadPagerAdapter(FragmentManager manager, List<Fragment> pages) {
        super(manager);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
