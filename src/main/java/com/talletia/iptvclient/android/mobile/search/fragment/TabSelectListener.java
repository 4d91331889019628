/*
 * Styles one tab title as the indicator selects or deselects it. On selection it runs the same tab
 * switch as TabClickListener: clear input focus, record the index, pick the search type and move
 * the pager. Each instance is bound to one title view and index by TabTitleAdapter.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import skin.loader.base.core.manager.ThemeManager;

class TabSelectListener implements net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener
{
    final TabTitleAdapter tabAdapter;
    final int tabIndex;
    final TextView titleView;

    TabSelectListener(TabTitleAdapter adapter, TextView titleView, int tabIndex)
    {
        this.tabAdapter = adapter;
        this.titleView = titleView;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onSelected(int index, int totalCount)
    {
        // The selected color is applied directly and registered with the activity as the view's
        // textColor resource.
        titleView.setTextColor(ThemeManager.getInstance().getColor(R.color.common_column_text_selected));
        tabAdapter.searchFragment.activity.registerThemeAttr(titleView, "textColor", R.color.common_column_text_selected);
        tabAdapter.searchFragment.searchEditText.clearFocus();
        tabAdapter.searchFragment.currentTabIndex = tabIndex;

        // Keep this mapping the same as in TabClickListener so that taps and selection changes
        // pick the same search type.
        if (tabIndex == tabAdapter.searchFragment.vodTabIndex)
        {
            tabAdapter.searchFragment.switchSearchType(SearchFragmentNew.SearchType.VOD);
        }
        else if (tabIndex == tabAdapter.searchFragment.tvodTabIndex)
        {
            tabAdapter.searchFragment.switchSearchType(SearchFragmentNew.SearchType.TVOD);
        }
        else if (tabIndex == tabAdapter.searchFragment.liveTabIndex)
        {
            tabAdapter.searchFragment.switchSearchType(SearchFragmentNew.SearchType.LIVE);
        }
        tabAdapter.searchFragment.viewPager.setCurrentItem(tabIndex, false);
    }

    @Override
    public void onDeselected(int index, int totalCount)
    {
        // Deselection switches back to black_old and registers that resource instead; input focus
        // is also cleared.
        titleView.setTextColor(ThemeManager.getInstance().getColor(R.color.black_old));
        tabAdapter.searchFragment.activity.registerThemeAttr(titleView, "textColor", R.color.black_old);
        tabAdapter.searchFragment.searchEditText.clearFocus();
    }

    /**
     * No styling happens during swipes; colors change only on select and deselect.
     */
    @Override
    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight)
    {

    }

    @Override
    public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight)
    {

    }
}
