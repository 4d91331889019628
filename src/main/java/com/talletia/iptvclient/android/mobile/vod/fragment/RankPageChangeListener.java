/*
 * Keeps the week, month and total rank radio buttons in step with the pager by checking the button
 * that matches each newly selected page.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.support.v4.view.ViewPager;

import com.ahmobile.android.tvclient.R;

class RankPageChangeListener implements ViewPager.OnPageChangeListener {
    final PlayRankListFragment fragment;

    RankPageChangeListener(PlayRankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0, 1 and 2 map to week, month and total; any other position leaves the group's
        // selection unchanged.
        switch (position) {
            case 0:
                fragment.rankGroup.check(R.id.rb_week_rank_button);
                break;
            case 1:
                fragment.rankGroup.check(R.id.rb_month_rank_button);
                break;
            case 2:
                fragment.rankGroup.check(R.id.rb_total_rank_button);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
