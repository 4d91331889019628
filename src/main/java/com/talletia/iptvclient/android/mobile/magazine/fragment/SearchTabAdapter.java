/*
 * Supplies the search screen's tab strip: one title per entry in tabTitles, plus a themed
 * underline indicator. Each title view gets two listeners bound to the tab's index.
 * SearchTabTitleListener handles selection colours and SearchTabClickListener handles taps.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.content.Context;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import skin.loader.base.core.manager.ThemeManager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

class SearchTabAdapter extends CommonNavigatorAdapter {
    final MagazineSearchAddFragment fragment;

    SearchTabAdapter(MagazineSearchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null title list yields zero tabs instead of an exception.
        if (this.fragment.tabTitles == null) {
            return 0;
        }
        return this.fragment.tabTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView titleView;
        // An index at or past the list size returns null instead of a view.
        if (index >= this.fragment.tabTitles.size()) {
            titleView = null;
        } else {
            titleView = new CommonPagerTitleView(context);
            titleView.setContentView(R.layout.simple_pager_title_layout);
            TextView titleText = (TextView) titleView.findViewById(R.id.txt_simple_title);
            titleText.setText((CharSequence) this.fragment.tabTitles.get(index));
            titleView.setOnPagerTitleChangeListener(new SearchTabTitleListener(this, titleText, index));
            // Both listeners capture this index, so a tab always switches to the page at its own
            // position.
            titleView.setOnClickListener(new SearchTabClickListener(this, index));
        }
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator =
                new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
        // The line colour is read from the current theme, and the same colour resource is
        // registered with the activity under the textColor attribute.
        indicator.setColors(new Integer[]{Integer.valueOf(ThemeManager.getInstance().getColor(R.color.magazine_create_btn_bg))});
        this.fragment.activity.registerThemeAttr(indicator, "textColor", R.color.magazine_create_btn_bg);
        indicator.setLineHeight(7.0F);
        return indicator;
    }
}
