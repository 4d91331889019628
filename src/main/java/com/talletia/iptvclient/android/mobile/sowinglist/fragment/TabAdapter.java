/*
 * Feeds the tab strip above the search results. The tab count and each title come from the
 * fragment's tabTitles. Each title view gets a TabTitleListener for selection changes and a
 * TabClickListener for taps, and the underline indicator takes its color from the current skin.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

class TabAdapter extends CommonNavigatorAdapter {

    final SearchPlayListFragment fragment;

    TabAdapter(SearchPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null tabTitles gives zero tabs instead of an exception.
        return null == fragment.tabTitles ? 0 : fragment.tabTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView titleView;
        // An index past the end of tabTitles gets no title view, and null is returned.
        if (index >= fragment.tabTitles.size()) {
            titleView = null;
        } else {
            titleView = new CommonPagerTitleView(context);
            titleView.setContentView(R.layout.simple_pager_title_layout);
            // The same TextView is passed to the title listener so that selection changes can
            // recolor it.
            final TextView textView = (TextView) titleView.findViewById(R.id.txt_simple_title);
            textView.setText(fragment.tabTitles.get(index));
            titleView.setOnPagerTitleChangeListener(new TabTitleListener(this, textView, index));
            titleView.setOnClickListener(new TabClickListener(this, index));
        }
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator =
                new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
        // The "black.skin" skin uses the dark indicator color; any other value, including null,
        // uses the selected-column text color.
        if (TextUtils.equals(SkinConstants.currentSkin, "black.skin")) {
            indicator.setColors(new Integer[]{fragment.activity.getResources().getColor(R.color.line_pagerindicator_dark)});
        } else {
            indicator.setColors(new Integer[]{fragment.activity.getResources().getColor(R.color.common_column_text_selected)});
        }
        indicator.setLineHeight(7f);
        return indicator;
    }
}
