/*
 * Builds the home tab strip for a MagicIndicator navigator from homeFragment.tabItems: one title
 * view per item plus one trailing title, and a rounded line indicator. The first two titles show
 * locale-dependent images instead of text, and the first one is animated until
 * homeFragment.tabsReady is set. The rest show the item's tab name. Each title gets a
 * TitleAnimationListener for selection styling and a TitleClickListener that moves the pager. The
 * animation wrapper for the first title is handed back to the fragment through bannerHolder.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.animation.FrameAnimation;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

class HomeTitleAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {

    final HomeFragment homeFragment;

    HomeTitleAdapter(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public int getCount() {
        // There is one more title than there are tab items: with 4 items the count is 5, and index
        // 4 is the trailing title whose text is set to an empty string. A null list gives no
        // titles at all.
        return homeFragment.tabItems == null ? 0 : homeFragment.tabItems.size() + 1;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView commonPagerTitleView = null;
        // The count is size + 1, so the navigator asks for indices 0 to size, and the guard admits
        // every one of them. Any other index would return null.
        if (homeFragment.tabItems == null || index <= homeFragment.tabItems.size()) {
            commonPagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView(context);
            // load custom layout

            commonPagerTitleView.setContentView(R.layout.home_title_indicator_layout);

            final TextView textView = (TextView) commonPagerTitleView.findViewById(R.id.txt_simple_title);
            final ImageView imageView = (ImageView) commonPagerTitleView.findViewById(R.id.title_bg);
            if (index == 0) {

                //jingcai 国际化
                if(!homeFragment.tabsReady){
                    if(homeFragment.isChineseLocale()){
                        imageView.setBackgroundResource(R.drawable.home_jingcai_tab_bg_anim);
                    }else{
                        imageView.setBackgroundResource(R.drawable.home_jingcai_tab_bg_anim_eng);
                    }
                    // The cast holds only because both animated backgrounds chosen above are
                    // animation drawables. The wrapper is stored in homeFragment.bannerHolder so
                    // the fragment can reach this title's animation.
                    homeFragment.bannerHolder = new FrameAnimation((AnimationDrawable) imageView.getBackground());
                    homeFragment.bannerHolder.setImageView(imageView);
                }else{
                    if(homeFragment.isChineseLocale()){
                        imageView.setBackgroundResource(R.drawable.jingcai31);
                    }else{
                        imageView.setBackgroundResource(R.drawable.jingcai31_en);
                    }
                }

                // Image titles hide the text view, even though a tab name is still set into it
                // below.
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);

            } else if(index == 1){
                if(homeFragment.isChineseLocale()){
                    imageView.setBackground(homeFragment.activity.getResources().getDrawable(R.drawable.icon_youmaylike));
                }else{
                    imageView.setBackground(homeFragment.activity.getResources().getDrawable(R.drawable.icon_youmaylike_en));
                }
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);

            } else {

                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
            }
            ViewUtils.adaptView(imageView);
            
            // The trailing title at index tabItems.size() has no backing item, so it gets empty
            // text instead of a get() past the end.
            if(homeFragment.tabItems != null && index==homeFragment.tabItems.size()){
                textView.setText("");
            } else {
                if (null != homeFragment.tabItems) {
                    textView.setText(homeFragment.tabItems.get(index).getTabName().trim());
                }
            }

            commonPagerTitleView.setOnPagerTitleChangeListener(new TitleAnimationListener(this, imageView, textView));
            commonPagerTitleView.setOnClickListener(new TitleClickListener(this, index));
        }
        return commonPagerTitleView;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
        if(TextUtils.equals(SkinConstants.currentSkin,"black.skin")){
            indicator.setColors(new Integer[]{homeFragment.activity.getResources().getColor(R.color.line_pagerindicator_dark)});
        }else{
            indicator.setColors(new Integer[]{homeFragment.activity.getResources().getColor(R.color.viewpager_title_selected_color)});
        }

        // The line height is a raw 7 pixels, while the corner radius is 7 dp converted to pixels,
        // so the two differ on dense screens.
        indicator.setLineHeight(7.0f);
        indicator.setMode(1);
        indicator.setRoundRadius((float) DensityUtils.dip2px(context,7.0f));
        return indicator;
    }
}
