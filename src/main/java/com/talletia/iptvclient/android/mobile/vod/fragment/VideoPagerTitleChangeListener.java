/*
 * Restyles one tab title of the VOD home pager as it gains or loses selection, and tells
 * VideoFragment about the newly selected tab. On selection it applies the selected colour,
 * registers it with the activity for theme changes, and enlarges the text unless "isAt" is "1". It
 * then calls onTabSelected, stores the position as currentPosition and calls
 * reselectColumnIfReady. On deselection it applies the unselected colour and shrinks the text
 * unless "isShow" is "1".
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;

import skin.loader.base.core.manager.ThemeManager;

class VideoPagerTitleChangeListener implements net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener {
    private final VideoPagerAdapter adapter;
    private final TextView titleView;
    /**
     * The tab's own position, captured at creation; onSelected uses it instead of the index
     * argument.
     */
    private final int position;

    VideoPagerTitleChangeListener(VideoPagerAdapter vpAdapter, TextView titleView, int position) {
        adapter = vpAdapter;
        this.titleView = titleView;
        this.position = position;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        LogEx.d("VideoFragment", "setOnPagerTitleChangeListener onSelected=" + index);
        titleView.setTextColor(ThemeManager.getInstance().getColor(R.color.viewpager_title_selected_color));
        adapter.videoFragment.activity.registerThemeAttr(titleView, "textColor", R.color.viewpager_title_selected_color);
        if (!"1".equals(ConfigMgr.readPropertie("isAt"))) {
            // TextView.setTextSize with a plain number uses sp units.
            titleView.setTextSize(17);
        }
        // Same order as VideoPagerTitleClickListener, so a swipe selection and a tap update the
        // fragment in one sequence.
        adapter.videoFragment.onTabSelected(position);
        adapter.videoFragment.currentPosition = position;
        LogEx.d("VideoFragment", "showCurrentSelectColumnView");
        adapter.videoFragment.reselectColumnIfReady();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.setTextColor(ThemeManager.getInstance().getColor(R.color.vod_viewpager_unselectd_textcolor));
        adapter.videoFragment.activity.registerThemeAttr(titleView, "textColor", R.color.viewpager_title_normal_color);
        if (!"1".equals(ConfigMgr.readPropertie("isShow"))) {
            titleView.setTextSize(15);
        }

    }

    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {

    }

}
