/*
 * Recolors a tab title as the strip selects or deselects it. On selection it repeats the tap
 * handling: it clears focus, sets currentTab, records a pingback and moves the pager, so the pager
 * follows the strip's selection.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.widget.TextView;

import com.ahmobile.android.tvclient.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import skin.loader.base.core.manager.ThemeManager;

class TabTitleListener implements CommonPagerTitleView.OnPagerTitleChangeListener{

    final TabAdapter outer;
    final TextView titleView;
    final int position;

    TabTitleListener(TabAdapter outer, TextView textView, int index) {
        this.outer = outer;
        this.titleView = textView;
        this.position = index;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Each color is set now and also registered with the activity's theme tracking, so a later
        // skin change recolors the title from the same resource.
        titleView.
                setTextColor(ThemeManager.getInstance()
                        .getColor(R.color.common_column_text_selected));
        outer.fragment.activity.registerThemeAttr(titleView, "textColor",
                R.color.common_column_text_selected);
        outer.fragment.searchEditText.clearFocus();
        // position is the index captured when the listener was created, not the index argument
        // passed in.
        outer.fragment.currentTab = position;
        // Uses the same ordered index matching as TabClickListener: the first matching type wins,
        // and no match records nothing.
        if (position == outer.fragment.vodTabIndex) {
            outer.fragment.addTagPingbackPage(SearchPlayListFragment.TabType.VOD);
        } else if (position == outer.fragment.tvodTabIndex) {
            outer.fragment.addTagPingbackPage(SearchPlayListFragment.TabType.TVOD);
        } else if (position == outer.fragment.liveTabIndex) {
            outer.fragment.addTagPingbackPage(SearchPlayListFragment.TabType.LIVE);
        }
        outer.fragment.viewPager.
                setCurrentItem(position, false);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // A deselected title switches to black_old and only loses search focus; the pager is left
        // alone.
        titleView.setTextColor(ThemeManager.getInstance()
                .getColor(R.color.black_old));
        outer.fragment.activity.registerThemeAttr(titleView, "textColor", R.color.black_old);
        outer.fragment.searchEditText.clearFocus();
    }

    /**
     * Swipe progress is ignored here, so colors change only on full selection.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean
            leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean
            leftToRight) {
    }
}
