package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.content.Context;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import skin.loader.base.core.manager.ThemeManager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Supplies one title view per tabTitles entry, plus the indicator for the search tabs.
 */
class SearchTabAdapter extends CommonNavigatorAdapter {
    final MagazineSearchAddFragment fragment;

    SearchTabAdapter(MagazineSearchAddFragment paramMagazineSearchAddFragment) {
        this.fragment = paramMagazineSearchAddFragment;
    }

    @Override
    public int getCount() {
        // A null tabTitles yields zero tabs.
        if (this.fragment.tabTitles == null) {
            return 0;
        }
        return this.fragment.tabTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context paramContext, int paramInt) {
        CommonPagerTitleView localTitleView;
        // A position outside tabTitles gets null instead of a view.
        if (paramInt >= this.fragment.tabTitles.size()) {
            localTitleView = null;
        } else {
            localTitleView = new CommonPagerTitleView(paramContext);
            localTitleView.setContentView(R.layout.simple_pager_title_layout);
            TextView localTextView = (TextView) localTitleView.findViewById(R.id.txt_simple_title);
            localTextView.setText((CharSequence) this.fragment.tabTitles.get(paramInt));
            // Each title keeps its position, so that selection and click can map it to a
            // SearchTab.
            localTitleView.setOnPagerTitleChangeListener(new SearchTabTitleListener(this, localTextView, paramInt));
            localTitleView.setOnClickListener(new SearchTabClickListener(this, paramInt));
        }
        return localTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context paramContext) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator localIndicator =
                new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(paramContext);
        // The colour is set directly from the current theme and is also passed to applyThemeAttr
        // under the same resource.
        localIndicator.setColors(new Integer[]{Integer.valueOf(ThemeManager.getInstance().getColor(R.color.magazine_create_btn_bg))});
        this.fragment.activity.registerThemeAttr(localIndicator, "textColor", R.color.magazine_create_btn_bg);
        localIndicator.setLineHeight(7.0F);
        return localIndicator;
    }
}
