/*
 * Styles one home tab title as the navigator selects and deselects it. Selection scales the image
 * to 1.2 and sets the text to the selected color at size 17; deselection restores scale 1.0, the
 * normal color and size 15. Each color is also registered with the activity's theme support so a
 * skin change reapplies it. Selection also records selectedIndex and, for tag tabs, pendingTag on
 * the home fragment.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;

import skin.loader.base.core.manager.ThemeManager;

class TitleAnimationListener implements net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener {
    final HomeTitleAdapter tagAdapter;
    final ImageView imageView;
    final TextView textView;
    TitleAnimationListener(HomeTitleAdapter tagAdapter, ImageView imageView, TextView textView) {
        this.tagAdapter = tagAdapter;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        imageView.setScaleX(1.2f);
        imageView.setScaleY(1.2f);
        textView.setTextColor(ThemeManager.getInstance().getColor(R.color.viewpager_title_selected_color));
        tagAdapter.homeFragment.activity.registerThemeAttr(textView, "textColor", R.color.viewpager_title_selected_color);
        // setTextSize(float) takes sp units.
        textView.setTextSize(17f);
        tagAdapter.homeFragment.selectedIndex = index;

        // Tabs after the default and remote ones are tag tabs. With 2 default and 3 remote items,
        // index 5 and later copy their trimmed tag id into pendingTag, so tabItems must hold an
        // item at that index.
        if (index >= tagAdapter.homeFragment.defaultTabItems.size() + tagAdapter.homeFragment.remoteTabItems.size()) {
            tagAdapter.homeFragment.pendingTag = tagAdapter.homeFragment.tabItems.get(index).getTagId().trim();
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        textView.setTextColor(ThemeManager.getInstance().getColor(R.color.viewpager_title_normal_color));
        // The skin attribute registered here is the normal color, matching the color applied
        // directly above.
        tagAdapter.homeFragment.activity.registerThemeAttr(textView, "textColor", R.color.viewpager_title_normal_color);
        textView.setTextSize(15f);
        imageView.setScaleX(1.0f);
        imageView.setScaleY(1.0f);
    }

    @Override
    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }
}
