/*
 * Supplies the tab titles and indicator for the VOD home pager from VideoFragment's columnNames.
 * Each title view shows the name at its index and gets a change listener and a click listener for
 * that same index; these update the fragment when the tab is selected or clicked. The indicator is
 * styled from the "isShow" config property, and otherwise from the current skin.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.util.DensityUtils;

class VideoPagerAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    /**
     * Read by the title listeners through this adapter to update the fragment.
     */
    final VideoFragment videoFragment;

    VideoPagerAdapter(VideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public int getCount() {
        // A null columnNames counts as no tabs.
        return videoFragment.columnNames == null ? 0 : videoFragment.columnNames.size();
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
        // An index at or past the end of columnNames yields null instead of a view.
        if (index >= videoFragment.columnNames.size()) {
            return null;
        }
        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView simplePagerTitleView =
                new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView(context);
        simplePagerTitleView.setContentView(R.layout.simple_pager_title_layout);
        TextView txtTitle = (TextView) simplePagerTitleView.findViewById(R.id.txt_simple_title);
        txtTitle.setText(videoFragment.columnNames.get(index));
        // Both listeners capture index, so each tab reports its own position.
        simplePagerTitleView.setOnPagerTitleChangeListener(new VideoPagerTitleChangeListener(this, txtTitle, index));
        simplePagerTitleView.setOnClickListener(new VideoPagerTitleClickListener(this, index));
        return simplePagerTitleView;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator;
        // When "isShow" is "1", the line takes its height from a dimension resource with zero
        // offsets and one fixed colour. Otherwise its colour follows the skin, and it uses a fixed
        // height, mode 1 and rounded corners.
        if ("1".equals(ConfigMgr.readPropertie("isShow"))) {
            indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
            indicator.setLineHeight(
                    context.getResources().getDimension(R.dimen.vod_viewpager_magicIndicator_height));
            indicator.setXOffset(0f);
            indicator.setYOffset(0f);
            indicator.setColors(new Integer[]{videoFragment.activity.getResources().getColor(R.color.vod_pagerindicator_contentcolor)});

        } else {
            indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
            // The "black.skin" skin gets the dark line colour; any other skin gets the
            // selected-title colour.
            if (TextUtils.equals(SkinConstants.currentSkin, "black.skin")) {
                indicator.setColors(new Integer[]{videoFragment.activity.getResources().getColor(R.color.line_pagerindicator_dark)});
            } else {
                indicator.setColors(new Integer[]{videoFragment.activity.getResources().getColor(R.color.viewpager_title_selected_color)});
            }
            // The height 7.0F is passed as raw pixels, while the corner radius is converted from 7
            // dp. Example: at density 3 the radius is about 21 px on a 7 px line.
            indicator.setLineHeight(7.0F);
            indicator.setMode(1);
            indicator.setRoundRadius((float) DensityUtils.dip2px(context, 7f));
        }
        return indicator;
    }
}
