package com.talletia.iptvclient.android.mobile.search.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;

/**
 * 标题适配器
 */
class TabTitleAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.a.a_2
{
    final SearchFragmentNew searchFragment;

    TabTitleAdapter(SearchFragmentNew fragment)
    {
        this.searchFragment = fragment;
    }

    @Override
    public int a()
    {
        // A null title list counts as zero tabs.
        return searchFragment.tabTitles == null ? 0 : searchFragment.tabTitles.size();
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.a.d a(Context context, final int index)
    {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.a_2 simplePagerTitleView = null;
        // An index past the end of the titles yields null instead of a view.
        if (index >= searchFragment.tabTitles.size())
        {
            return simplePagerTitleView;
        }
        simplePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.a_2(context);
        simplePagerTitleView.a(R.layout.simple_pager_title_layout);
        final TextView titleView = (TextView) simplePagerTitleView.findViewById(R.id.txt_simple_title);
        titleView.setText(searchFragment.tabTitles.get(index));
        // Each title gets its own select and click listener, each bound to this index.
        simplePagerTitleView.a(new TabSelectListener(this, titleView, index));
        //标签点击事件
        simplePagerTitleView.setOnClickListener(new TabClickListener(this, index));
        return simplePagerTitleView;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.a.c a(Context context)
    {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.b.a_2 simplePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.b.a_2(context);
        // The black skin uses the dark indicator colour; every other skin uses the selected-text
        // colour.
        if (TextUtils.equals(SkinConstants.CURRENT_SKIN, "black.skin"))
        {
            simplePagerTitleView.a(new Integer[]{searchFragment.activity.getResources().getColor(R.color.line_pagerindicator_dark)});
        }
        else
        {
            simplePagerTitleView.a(new Integer[]{searchFragment.activity.getResources().getColor(R.color.common_column_text_selected)});
        }

        simplePagerTitleView.c(3.0f);
        return simplePagerTitleView;
    }
}
