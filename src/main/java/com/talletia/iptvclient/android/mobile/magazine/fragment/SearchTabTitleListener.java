/*
 * Colours one tab title by selection state. On selection it also applies the same tab switch as
 * SearchTabClickListener. Each instance is bound to one title view and its index, so the stored
 * position, not the index argument, decides the tab.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import skin.loader.base.core.manager.ThemeManager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

class SearchTabTitleListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    final TextView titleView;
    final int position;
    final SearchTabAdapter tabAdapter;

    SearchTabTitleListener(SearchTabAdapter tabAdapter, TextView titleView, int position) {
        this.tabAdapter = tabAdapter;
        this.titleView = titleView;
        this.position = position;
    }

    /**
     * Left empty, so the colour changes only on select and deselect, not gradually while swiping.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // The normal title colour is read from the theme now and also registered with the activity
        // for the textColor attribute.
        this.titleView.setTextColor(ThemeManager.getInstance().getColor(R.color.home_recommend_title_textcolor));
        this.tabAdapter.fragment.activity.registerThemeAttr(this.titleView, "textColor", R.color.home_recommend_title_textcolor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        this.titleView.setTextColor(ThemeManager.getInstance().getColor(R.color.magazine_create_btn_bg));
        this.tabAdapter.fragment.activity.registerThemeAttr(this.titleView, "textColor", R.color.magazine_create_btn_bg);
        // From here the steps mirror SearchTabClickListener: clear focus, store defaultPage, map
        // the position to VOD, TVOD or live in that order, then jump the pager without smooth
        // scrolling.
        this.tabAdapter.fragment.searchEdit.clearFocus();
        this.tabAdapter.fragment.defaultPage = this.position;
        if (this.position == this.tabAdapter.fragment.vodIndex) {
            this.tabAdapter.fragment.setSearchType(MagazineSearchAddFragment.SearchTab.VOD);
        } else if (this.position == this.tabAdapter.fragment.tvodIndex) {
            this.tabAdapter.fragment.setSearchType(MagazineSearchAddFragment.SearchTab.TVOD);
        } else if (this.position == this.tabAdapter.fragment.liveIndex) {
            this.tabAdapter.fragment.setSearchType(MagazineSearchAddFragment.SearchTab.LIVE);
        }
        this.tabAdapter.fragment.viewPager.setCurrentItem(this.position, false);
    }
}
