/*
 * Supplies the tab strip's titles and underline indicator from the fragment's tabTitles. Each
 * title view gets a TabSelectListener for styling and type switching and a TabClickListener for
 * taps, both bound to its index.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;

/**
 * 标题适配器
 */
class TabTitleAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
{
    final SearchFragmentNew searchFragment;

    TabTitleAdapter(SearchFragmentNew fragment)
    {
        this.searchFragment = fragment;
    }

    @Override
    public int getCount()
    {
        // A null tabTitles counts as zero tabs.
        return searchFragment.tabTitles == null ? 0 : searchFragment.tabTitles.size();
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index)
    {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView simplePagerTitleView = null;
        // An index past the titles returns null instead of a view.
        if (index >= searchFragment.tabTitles.size())
        {
            return simplePagerTitleView;
        }
        simplePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView(context);
        // The title layout must contain txt_simple_title, which receives the tab name.
        simplePagerTitleView.setContentView(R.layout.simple_pager_title_layout);
        final TextView titleView = (TextView) simplePagerTitleView.findViewById(R.id.txt_simple_title);
        titleView.setText(searchFragment.tabTitles.get(index));
        // The same index goes to both listeners, so tab order follows tabTitles order.
        simplePagerTitleView.setOnPagerTitleChangeListener(new TabSelectListener(this, titleView, index));
        //标签点击事件
        simplePagerTitleView.setOnClickListener(new TabClickListener(this, index));
        return simplePagerTitleView;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context)
    {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator simplePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
        // Under the black.skin skin the underline uses the dark indicator color; any other skin
        // uses the selected-text color that selected titles also use.
        if (TextUtils.equals(SkinConstants.currentSkin, "black.skin"))
        {
            simplePagerTitleView.setColors(new Integer[]{searchFragment.activity.getResources().getColor(R.color.line_pagerindicator_dark)});
        }
        else
        {
            simplePagerTitleView.setColors(new Integer[]{searchFragment.activity.getResources().getColor(R.color.common_column_text_selected)});
        }

        // Line height is fixed at 3.0 whatever the skin.
        simplePagerTitleView.setLineHeight(3.0f);
        return simplePagerTitleView;
    }
}
