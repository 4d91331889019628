/*
 * Restyles one tab title as the navigator selects or deselects it, and starts loading the matching
 * tag fragment when it is selected. A selected title uses the create-button colour at 17 sp with
 * the image enabled; a deselected title uses the hint colour at 15 sp with the image disabled.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import skin.loader.base.core.manager.ThemeManager;

class TagTitleSelectListener implements net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener {
    final MagazineTagNavigatorAdapter adapter;
    final TextView titleText;
    final ImageView iconView;
    final int index;

    TagTitleSelectListener(MagazineTagNavigatorAdapter adapter, TextView titleText, ImageView iconView, int index) {
        this.adapter = adapter;
        this.titleText = titleText;
        this.iconView = iconView;
        this.index = index;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        titleText.setTextColor(ThemeManager.getInstance().getColor(R.color.magazine_create_btn_bg));
        adapter.magazineFragment.activity.registerThemeAttr(titleText, "textColor", R.color.magazine_create_btn_bg);
        // setTextSize(float) takes sp units, so 17 here pairs with the 15 in onDeselected.
        titleText.setTextSize(17);
        iconView.setEnabled(true);
        // The fragment is picked by the index captured at construction, not by the callback's
        // index argument, so tagFragments must hold an entry at that index.
        MagazineTagFragment tagFragment = adapter.magazineFragment.tagFragments.get(this.index);
        tagFragment.lazyLoad();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleText.setTextColor(ThemeManager.getInstance().getColor(R.color.remote_stb_hint_textcolor));
        adapter.magazineFragment.activity.registerThemeAttr(titleText, "textColor", R.color.remote_stb_hint_textcolor);
        titleText.setTextSize(15);
        iconView.setEnabled(false);
    }

    /**
     * There is no per-frame transition; titles change only on selection events.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }
}
