package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import skin.loader.base.core.manager.ThemeManager;

/**
 * Switches the pager to the first tab and swaps the title colours. Each colour is set directly and
 * also passed to registerThemeAttr for the same view.
 */
class FirstTabClickListener implements View.OnClickListener {
    final DownloadNewFragment fragment;

    FirstTabClickListener(DownloadNewFragment downloadNewFragment) {
        this.fragment = downloadNewFragment;
    }

    @Override
    public void onClick(View view) {
        // Ignore taps that come within 200 ms of the last tab switch
        if (System.currentTimeMillis() - this.fragment.lastTabClickTime >= 200) {
            this.fragment.viewPager.setCurrentItem(0);
            this.fragment.firstTabView.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_selected));
            this.fragment.activity.registerThemeAttr(this.fragment.firstTabView, "textColor", R.color.download_tag_title_selected);
            this.fragment.secondTabView.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_normal));
            this.fragment.activity.registerThemeAttr(this.fragment.secondTabView, "textColor", R.color.download_tag_title_normal);
            // The time is taken after the switch, so the 200 ms window starts once the work is
            // done.
            this.fragment.lastTabClickTime = System.currentTimeMillis();
        }
    }
}
