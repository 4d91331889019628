/*
 * Supplies the tab strip for the magazine-or-frame screen. The tab count and each tab's title come
 * from the tagInfos list of the owning MagazineOrFrameFragment. Each title gets a select listener
 * and a click listener, and both find their tag fragment in tagFragments at the same index as the
 * title. That only works if tagInfos and tagFragments are filled in the same order. A single
 * rounded line indicator, in the theme's create-button colour, marks the selected tab.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.MagazineTagInfoBean;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import skin.loader.base.core.manager.ThemeManager;

class MagazineTagNavigatorAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    final MagazineOrFrameFragment magazineFragment;

    MagazineTagNavigatorAdapter(MagazineOrFrameFragment fragment) {
        magazineFragment = fragment;
    }

    @Override
    public int getCount() {
        // A null list yields zero tabs, so the navigator can be built before any tags have
        // arrived.
        return magazineFragment.tagInfos == null ? 0 : magazineFragment.tagInfos.size();
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
        // An out-of-range index returns no title view instead of throwing
        // IndexOutOfBoundsException.
        if (index >= magazineFragment.tagInfos.size()) return null;

        final MagazineTagInfoBean tagInfoBean = magazineFragment.tagInfos.get(index);
        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView commonPagerTitleView =
                new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.magazine_pager_title_layout);
        final TextView titleText = (TextView) commonPagerTitleView.findViewById(R.id.txt_pager_title);
        final ImageView imgTitle = (ImageView) commonPagerTitleView.findViewById(R.id.img_title);
        // Built-in tags "-1" and "-2" show an image instead of a text title
        if ("-1".equals(tagInfoBean.getTagid())) {
            titleText.setVisibility(View.GONE);
            imgTitle.setVisibility(View.VISIBLE);
            imgTitle.setBackgroundResource(R.drawable.wonderful_recommend_bg);
        } else if ("-2".equals(tagInfoBean.getTagid())) {
            titleText.setVisibility(View.GONE);
            imgTitle.setVisibility(View.VISIBLE);
            imgTitle.setBackgroundResource(R.drawable.newest_online_bg);
        } else {
            titleText.setVisibility(View.VISIBLE);
            imgTitle.setVisibility(View.GONE);
            titleText.setText(tagInfoBean.getTagname());
        }
        // The title and image views are handed to the listener so that selection restyles only
        // this tab. The index is captured so the listener can find the matching tag fragment.
        commonPagerTitleView.setOnPagerTitleChangeListener(new TagTitleSelectListener(this, titleText, imgTitle, index));
        commonPagerTitleView.setOnClickListener(new TagTitleClickListener(this, index));
        return commonPagerTitleView;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
        // The colour is read once from the current theme. The indicator is then registered with
        // the activity under the same colour resource and the "textColor" attribute, as the tab
        // titles are.
        indicator.setColors(new Integer[]{ThemeManager.getInstance().getColor(R.color.magazine_create_btn_bg)});
        magazineFragment.activity.registerThemeAttr(indicator, "textColor", R.color.magazine_create_btn_bg);
        // The line height is passed as a raw 7, while the corner radius is converted from 7 dip to
        // pixels.
        indicator.setLineHeight(7.0F);
        indicator.setMode(1);
        indicator.setRoundRadius((float) DensityUtils.dip2px(context, 7.0F));
        return indicator;
    }
}
